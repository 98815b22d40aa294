/*
 * Request holding two strings, which it passes with itself as the callback to the service's c.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class ge extends gr {
  String a;
  String b;

  @Override
  protected void a(com.google.android.gms.common.b.g client) {
    a((d_2) client);
  }

  protected void a(d_2 service) {
    service.c(this, this.a, this.b);
  }
}
