/*
 * Delivers replies to the wrapped af as ci results. A bare status gives a ci with null contents,
 * and a q response gives z.a with the response's a_2.
 */
package com.google.android.gms.drive.a;

class cn extends bp
{
  private final com.google.android.gms.common.b.af a;

  public cn(com.google.android.gms.common.b.af callback)
  {
    this.a = callback;
  }

  @Override
  public void a(com.google.android.gms.common.b.z status)
  {
    this.a.a(new ci(status, null));
  }

  @Override
  public void a(q response)
  {
    this.a.a(new ci(com.google.android.gms.common.b.z.a, response.a()));
  }
}
