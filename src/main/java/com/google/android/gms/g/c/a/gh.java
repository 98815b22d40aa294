/*
 * Request built by gb with a single key, which it sends with itself as the callback to the
 * service's d.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class gh extends gr {
  final gb b;
  final String a;

  gh(gb owner, String key) {
    this.b = owner;
    this.a = key;
  }

  @Override
  protected void a(com.google.android.gms.common.b.g client) {
    a((d_2) client);
  }

  protected void a(d_2 service) {
    service.d(this, this.a);
  }
}
