/*
 * Call with no fields; when run it casts the client to d_2 and calls e(this); results come from
 * cr.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class cn extends cr {

   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.e(this);
   }

   protected cn() {}
}
