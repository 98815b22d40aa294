/*
 * Call from an a_2 with a key given to n and a name kept here; when run, d_2.b receives null in
 * place of this call, plus the name.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class d extends n {

   final a_2 b;
   final String a;


   d(a_2 owner, String key, String name) {
      super(key);
      this.b = owner;
      this.a = name;
   }

   @Override
   public void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   public void a(d_2 client) {
      client.b(null, this.a);
   }
}
