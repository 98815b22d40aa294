/*
 * Stores an owner, a string and a boolean at construction and hands the string and boolean, after
 * itself, to d_2's three-argument a call.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class bp extends bx {

   final String a;
   final boolean b;
   final bl c;


   bp(bl owner, String key, boolean enabled) {
      this.c = owner;
      this.a = key;
      this.b = enabled;
   }

   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.a(this, this.a, this.b);
   }
}
