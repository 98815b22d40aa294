/*
 * Request holding a string, an int and an int array, all forwarded with itself to the service's a.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class gg extends gx {
  String a;
  int b;
  int[] c;

  @Override
  protected void a(com.google.android.gms.common.b.g client) {
    a((d_2) client);
  }

  protected void a(d_2 service) {
    service.a(this, this.a, this.b, this.c);
  }
}
