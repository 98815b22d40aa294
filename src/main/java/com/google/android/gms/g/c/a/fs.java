/*
 * Request holding two strings and a flag, which it passes with itself as the callback to the
 * service's c.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class fs extends fx {
  String a;
  String b;
  boolean c;

  @Override
  protected void a(com.google.android.gms.common.b.g client) {
    a((d_2) client);
  }

  protected void a(d_2 service) {
    service.c(this, this.a, this.b, this.c);
  }
}
