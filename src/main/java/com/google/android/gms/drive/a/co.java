/*
 * Base for cu requests that yield an i. b delegates to a, which wraps the given status in a ci
 * with null contents.
 */
package com.google.android.gms.drive.a;

abstract class co extends cu
{
  final cc b;

  co(cc api)
  {
    super();
    this.b = api;
  }

  public com.google.android.gms.drive.i a(com.google.android.gms.common.b.z status)
  {
    return new ci(status, null);
  }

  @Override
  public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status)
  {
    return a(status);
  }
}
