/*
 * Request holding a string and an int, which it sends through the service's f with itself as the
 * callback.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class fd extends fe {
  String a;
  int b;

  @Override
  protected void a(com.google.android.gms.common.b.g client) {
    a((d_2) client);
  }

  protected void a(d_2 service) {
    service.f(this, this.a, this.b);
  }

  protected fd() {}
}
