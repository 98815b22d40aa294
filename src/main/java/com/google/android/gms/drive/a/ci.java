/*
 * Result value pairing a status z with an a_2 contents object, returned by u_() and b(). cn and co
 * build it, with null contents whenever only a status is known.
 */
package com.google.android.gms.drive.a;

public class ci
  implements com.google.android.gms.drive.i
{
  private final com.google.android.gms.common.b.z a;
  private final com.google.android.gms.drive.a_2 b;

  public ci(com.google.android.gms.common.b.z status, com.google.android.gms.drive.a_2 contents)
  {
    this.a = status;
    this.b = contents;
  }

  @Override
  public com.google.android.gms.drive.a_2 b()
  {
    return this.b;
  }

  @Override
  public com.google.android.gms.common.b.z u_()
  {
    return this.a;
  }
}
