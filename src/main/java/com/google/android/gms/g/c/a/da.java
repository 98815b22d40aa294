/*
 * When run, calls d_2.c with itself, int a, a fixed false and flag b; db fixes the last two
 * instead.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class da extends dz {

   int a;
   boolean b;


   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.c(this, this.a, false, this.b);
   }
}
