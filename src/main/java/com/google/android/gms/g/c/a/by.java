/*
 * Result holder created by bx for one request: it keeps the request for u_ and reports the same
 * fixed status each time b is called.
 */
package com.google.android.gms.g.c.a;

class by implements com.google.android.gms.g.d.p {

   final com.google.android.gms.common.b.z a;
   final bx b;


   by(bx owner, com.google.android.gms.common.b.z request) {
      this.b = owner;
      this.a = request;
   }

   // Result built from status code 14.
   @Override
   public com.google.android.gms.g.d.b_2 b() {
      return new com.google.android.gms.g.d.b_2(com.google.android.gms.common.c.c.b(14));
   }

   @Override
   public void d() {}

   @Override
   public com.google.android.gms.common.b.z u_() {
      // Hands back the same request reference that was passed to the constructor.
      return this.a;
   }
}
