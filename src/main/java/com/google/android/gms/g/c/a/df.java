/*
 * When run, calls d_2.f with itself, string a, int b, then a fixed true and false, unlike de.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class df extends dz {

   String a;
   int b;


   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.f(this, this.a, this.b, true, false);
   }
}
