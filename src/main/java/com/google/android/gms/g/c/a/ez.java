/*
 * Request for the fi result family that keeps five arguments and, when run against a client, hands
 * them all to the service with itself as the callback.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class ez extends fi {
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

  protected ez() {}
}
