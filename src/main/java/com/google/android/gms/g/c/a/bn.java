/*
 * Forwards six mutable fields to a d_2 client along with itself; any field never assigned goes as
 * a Java default, null, 0 or false.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class bn extends cb {

   boolean f;
   int c;
   String a;
   String b;
   int d;
   int e;


   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.a(this, this.a, this.b, this.c, this.d, this.e, this.f);
   }
}
