/*
 * Same field set as bn but routed to the client's b method instead of a; fields left unassigned
 * reach it as null, 0 or false.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class bo extends cb {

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
      client.b(this, this.a, this.b, this.c, this.d, this.e, this.f);
   }
}
