/*
 * Request built by gb that holds one e object and passes it whole, with itself as the callback, to
 * the service's a.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class gc extends gr {
  final gb b;
  final com.google.android.gms.g.e.b.e a;

  gc(gb owner, com.google.android.gms.g.e.b.e config) {
    this.b = owner;
    this.a = config;
  }

  @Override
  protected void a(com.google.android.gms.common.b.g client) {
    a((d_2) client);
  }

  protected void a(d_2 service) {
    service.a(this, this.a);
  }
}
