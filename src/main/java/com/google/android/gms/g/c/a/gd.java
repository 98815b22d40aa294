/*
 * Request built by gb with a single key, sent to the service's h with itself as the callback; gb
 * submits it through client.a.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class gd extends gv {
  final gb b;
  final String a;

  gd(gb owner, String key) {
    this.b = owner;
    this.a = key;
  }

  @Override
  protected void a(com.google.android.gms.common.b.g client) {
    a((d_2) client);
  }

  protected void a(d_2 service) {
    service.h(this, this.a);
  }
}
