/*
 * When run, calls d_2.b with itself, int a, then a fixed true and false, unlike cy.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class cz extends dz {

   int a;


   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.b(this, this.a, true, false);
   }
}
