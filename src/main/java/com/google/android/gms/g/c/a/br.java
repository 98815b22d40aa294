/*
 * Captures a string, three ints and a boolean at construction and forwards them, in declaration
 * order a to e, to the client's six-argument a call.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class br extends cb {

   final String a;
   final int b;
   final int c;
   final int d;
   final boolean e;
   final bl f;


   br(bl owner, String key, int start, int end, int step, boolean enabled) {
      this.f = owner;
      this.a = key;
      this.b = start;
      this.c = end;
      this.d = step;
      this.e = enabled;
   }

   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      // A client that is not a d_2 makes this cast throw ClassCastException.
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.a(this, this.a, this.b, this.c, this.d, this.e);
   }
}
