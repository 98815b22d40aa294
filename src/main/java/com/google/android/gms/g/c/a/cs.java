/*
 * Result for a cr call: keeps the owning call and the z, returning that z from u_.
 */
package com.google.android.gms.g.c.a;

class cs implements com.google.android.gms.g.v {

   final com.google.android.gms.common.b.z a;
   final cr b;


   cs(cr owner, com.google.android.gms.common.b.z request) {
      this.b = owner;
      this.a = request;
   }

   @Override
   public com.google.android.gms.common.b.z u_() {
      return this.a;
   }
}
