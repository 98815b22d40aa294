/*
 * Holds an f object and two ints from its constructor and passes them, after itself, to the
 * client's four-argument a call.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class bt extends cb {

   final com.google.android.gms.g.d.f a;
   final int b;
   final int c;
   final bl d;


   bt(bl owner, com.google.android.gms.g.d.f file, int start, int end) {
      this.d = owner;
      this.a = file;
      this.b = start;
      this.c = end;
   }

   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.a(this, this.a, this.b, this.c);
   }
}
