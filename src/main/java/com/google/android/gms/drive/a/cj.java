/*
 * Turns replies into ck results for the wrapped af. A bare status gives a null q, while s and x
 * replies give z.a plus a q taken from the response or from its by wrapper.
 */
package com.google.android.gms.drive.a;

class cj extends bp
{
  private final com.google.android.gms.common.b.af a;

  public cj(com.google.android.gms.common.b.af callback)
  {
    this.a = callback;
  }

  @Override
  public void a(com.google.android.gms.common.b.z status)
  {
    this.a.a(new ck(status, null));
  }

  @Override
  public void a(s response)
  {
    this.a.a(new ck(com.google.android.gms.common.b.z.a, response.a()));
  }

  @Override
  public void a(x response)
  {
    this.a.a(new ck(com.google.android.gms.common.b.z.a, new by(response.a()).e()));
  }
}
