/*
 * Base for cu requests that yield a k. b delegates to a, which wraps the status in a cm with a
 * null buffer and false.
 */
package com.google.android.gms.drive.a;

abstract class cq extends cu
{
  final cc c;

  cq(cc api)
  {
    super();
    this.c = api;
  }

  public com.google.android.gms.drive.k a(com.google.android.gms.common.b.z status)
  {
    return new cm(status, null, false);
  }

  @Override
  public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status)
  {
    return a(status);
  }
}
