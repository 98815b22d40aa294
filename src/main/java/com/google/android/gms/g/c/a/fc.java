/*
 * Request carrying two strings and three ints, which it forwards unchanged to the service along
 * with itself.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class fc extends fg {
  String a;
  String b;
  int c;
  int d;
  int e;

  @Override
  protected void a(com.google.android.gms.common.b.g client) {
    a((d_2) client);
  }

  protected void a(d_2 service) {
    service.a(this, this.a, this.b, this.c, this.d, this.e);
  }
}
