/*
 * When run, calls d_2.f with itself, string a, int b, a fixed false and flag c; df fixes the last
 * two as true and false.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class de extends dz {

   String a;
   int b;
   boolean c;


   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.f(this, this.a, this.b, false, this.c);
   }
}
