/*
 * Base for cu requests whose result is the status itself. b returns the given z unchanged.
 */
package com.google.android.gms.drive.a;

abstract class cr extends cu
{
  public com.google.android.gms.common.b.z a(com.google.android.gms.common.b.z status)
  {
    return status;
  }

  @Override
  public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status)
  {
    return a(status);
  }
}
