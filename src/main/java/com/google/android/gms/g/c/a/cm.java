/*
 * Result for a cl call: keeps the owning call and the z, returning that z from u_.
 */
package com.google.android.gms.g.c.a;

class cm implements com.google.android.gms.g.x {

   final com.google.android.gms.common.b.z a;
   final cl b;


   cm(cl owner, com.google.android.gms.common.b.z request) {
      this.b = owner;
      this.a = request;
   }

   @Override
   public com.google.android.gms.common.b.z u_() {
      return this.a;
   }
}
