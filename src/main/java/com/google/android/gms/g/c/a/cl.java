/*
 * Queued call holding one string; when run, it casts the client to d_2 and calls q with itself and
 * that string.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class cl extends com.google.android.gms.g.j {

   String a;


   /**
    * b delegates here, so the result for a request is a new cm holding this call and that z.
    */
   public com.google.android.gms.g.x a(com.google.android.gms.common.b.z request) {
      return new cm(this, request);
   }

   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.q(this, this.a);
   }

   @Override
   public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z request) {
      return this.a(request);
   }
}
