/*
 * Result value holding a status z and a q, read back through u_() and b(). cj and cl create it,
 * and the q is null when only a status is known.
 */
package com.google.android.gms.drive.a;

class ck
  implements com.google.android.gms.drive.j
{
  private final com.google.android.gms.common.b.z a;
  private final com.google.android.gms.drive.q b;

  public ck(com.google.android.gms.common.b.z status, com.google.android.gms.drive.q driveId)
  {
    this.a = status;
    this.b = driveId;
  }

  @Override
  public com.google.android.gms.drive.q b()
  {
    return this.b;
  }

  @Override
  public com.google.android.gms.common.b.z u_()
  {
    return this.a;
  }
}
