/*
 * When run, calls d_2.a with itself and the String array held in field a.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class di extends dz {

   String[] a;


   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.a(this, this.a);
   }
}
