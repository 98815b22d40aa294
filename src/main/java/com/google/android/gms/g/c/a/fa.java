/*
 * Request in the fi result family holding five arguments, which it passes unchanged to the service
 * with itself as the callback.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class fa extends fi {
  String a;
  String[] b;
  int c;
  byte[] d;
  int e;

  @Override
  protected void a(com.google.android.gms.common.b.g client) {
    a((d_2) client);
  }

  protected void a(d_2 service) {
    service.a(this, this.a, this.b, this.c, this.d, this.e);
  }

  protected fa() {}
}
