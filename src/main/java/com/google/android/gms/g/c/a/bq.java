/*
 * Forwards its string and two ints, fixed at construction, to the client's five-argument a call,
 * with null placed between this object and the string.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class bq extends bz {

   final String a;
   final int b;
   final int c;
   final bl d;


   bq(bl owner, String key, int start, int end) {
      this.d = owner;
      this.a = key;
      this.b = start;
      this.c = end;
   }

   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.a(this, null, this.a, this.b, this.c);
   }
}
