/*
 * Base for cu requests that yield a j. b delegates to a, which wraps the given status in a ck with
 * a null q.
 */
package com.google.android.gms.drive.a;

abstract class cl extends cu
{
  final cc c;

  cl(cc api)
  {
    super();
    this.c = api;
  }

  public com.google.android.gms.drive.j a(com.google.android.gms.common.b.z status)
  {
    return new ck(status, null);
  }

  @Override
  public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status)
  {
    return a(status);
  }
}
