/*
 * Passes replies to the wrapped af as cm results. A status alone yields a null buffer and false. A
 * u reply yields z.a, a v over response.a(), and response.b() as the flag.
 */
package com.google.android.gms.drive.a;

class cp extends bp
{
  private final com.google.android.gms.common.b.af a;

  public cp(com.google.android.gms.common.b.af callback)
  {
    this.a = callback;
  }

  @Override
  public void a(com.google.android.gms.common.b.z status)
  {
    this.a.a(new cm(status, null, false));
  }

  @Override
  public void a(u response)
  {
    com.google.android.gms.drive.v buffer = new com.google.android.gms.drive.v(response.a(), null);
    this.a.a(new cm(com.google.android.gms.common.b.z.a, buffer, response.b()));
  }
}
