/*
 * When run, casts the client to d_2 and calls f with itself and flag a; results come from cr.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class co extends cr {

   boolean a;


   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.f(this, this.a);
   }

   protected co() {}
}
