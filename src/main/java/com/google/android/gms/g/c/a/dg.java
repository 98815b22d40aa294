/*
 * When run, calls d_2.a with itself, string a, int b and flag c, passing all three fields as set.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class dg extends dz {

   String a;
   int b;
   boolean c;


   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.a(this, this.a, this.b, this.c);
   }
}
