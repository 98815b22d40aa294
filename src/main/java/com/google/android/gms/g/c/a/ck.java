/*
 * Result for a cj call: keeps the owning call and the z, returning that z from u_.
 */
package com.google.android.gms.g.c.a;

class ck implements com.google.android.gms.g.w {

   final com.google.android.gms.common.b.z a;
   final cj b;


   ck(cj owner, com.google.android.gms.common.b.z request) {
      this.b = owner;
      this.a = request;
   }

   @Override
   public com.google.android.gms.common.b.z u_() {
      return this.a;
   }
}
