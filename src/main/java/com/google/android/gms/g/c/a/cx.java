/*
 * Call built by cw for a key: keeps the cw owner and, when run, passes itself and the key to
 * d_2.a.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class cx extends dz {

   final cw b;
   final String a;


   cx(cw owner, String key) {
      this.b = owner;
      this.a = key;
   }

   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.a(this, this.a);
   }
}
