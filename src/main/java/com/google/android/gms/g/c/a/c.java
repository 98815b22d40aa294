/*
 * When run with a client, casts it to d_2 and calls b with this call, strings a and b, and flag c.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class c extends l {

   String a;
   String b;
   boolean c;


   @Override
   public void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   public void a(d_2 client) {
      client.b(this, this.a, this.b, this.c);
   }
}
