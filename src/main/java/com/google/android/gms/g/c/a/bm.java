/*
 * Carries a boolean to a d_2 client: the client call receives this object and the flag given at
 * construction.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class bm extends bx {

   final boolean a;
   final bl b;


   bm(bl owner, boolean enabled) {
      this.b = owner;
      this.a = enabled;
   }

   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.b(this, this.a);
   }
}
