/*
 * Result holding a status z, a v buffer and a flag; u_() returns the status and b() returns the
 * buffer. cp and cq pass a null buffer and false for status-only results.
 */
package com.google.android.gms.drive.a;

class cm
  implements com.google.android.gms.drive.k
{
  private final com.google.android.gms.common.b.z a;
  private final com.google.android.gms.drive.v b;
  private final boolean c;

  public cm(com.google.android.gms.common.b.z status, com.google.android.gms.drive.v buffer, boolean flag)
  {
    this.a = status;
    this.b = buffer;
    this.c = flag;
  }

  @Override
  public com.google.android.gms.drive.v b()
  {
    return this.b;
  }

  @Override
  public com.google.android.gms.common.b.z u_()
  {
    return this.a;
  }
}
