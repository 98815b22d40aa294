/*
 * Base for cu requests whose result is the status itself, which also keeps the cc it came from. b
 * returns the given z unchanged.
 */
package com.google.android.gms.drive.a;

abstract class ct extends cu
{
  final cc b;

  ct(cc api)
  {
    super();
    this.b = api;
  }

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
