/*
 * Forwards a mutable string and boolean, null and false if never set, to the client's c method.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class bv extends bx {

   String a;
   boolean b;


   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.c(this, this.a, this.b);
   }
}
