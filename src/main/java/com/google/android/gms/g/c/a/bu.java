/*
 * Stores two strings and a long and forwards them to the client's a call in field order a, b, c,
 * so the long sits between the two strings.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class bu extends cd {

   final String a;
   final String c;
   final long b;
   final bl d;


   bu(bl owner, String key, long timestamp, String value) {
      this.d = owner;
      this.a = key;
      this.b = timestamp;
      this.c = value;
   }

   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.a(this, this.a, this.b, this.c);
   }
}
