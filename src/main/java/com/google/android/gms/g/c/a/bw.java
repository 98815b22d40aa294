/*
 * Forwards two mutable strings and a boolean, defaulting to null and false, to the client's a
 * method.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class bw extends bx {

   String a;
   String b;
   boolean c;


   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.a(this, this.a, this.b, this.c);
   }
}
