/*
 * Queued call holding one string; when run, it casts the client to d_2 and calls d with itself,
 * that string and true.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class ch extends com.google.android.gms.g.j {

   String a;


   /**
    * b delegates here, so the result for a request is a new ci holding this call and that z.
    */
   public com.google.android.gms.g.w a(com.google.android.gms.common.b.z request) {
      return new ci(this, request);
   }

   @Override
   protected void a(com.google.android.gms.common.b.g client) {
      this.a((d_2)client);
   }

   protected void a(d_2 client) {
      client.d(this, this.a, true);
   }

   @Override
   public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z request) {
      return this.a(request);
   }
}
