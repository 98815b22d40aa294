/*
 * Call with no fields; when run it casts the client to d_2 and calls f(this); results come from cu
 * as cv.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class cq extends cu {

   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.f(this);
   }

   protected cq() {}
}
