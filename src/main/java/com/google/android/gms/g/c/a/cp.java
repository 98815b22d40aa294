/*
 * When run, casts the client to d_2 and calls a with itself, flag a and Bundle b; through ct, the
 * request itself serves as the result.
 */
package com.google.android.gms.g.c.a;

import android.os.Bundle;

import com.google.android.gms.g.c.d_2;

class cp extends ct {

   boolean a;
   Bundle b;


   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.a(this, this.a, this.b);
   }

   protected cp() {}
}
