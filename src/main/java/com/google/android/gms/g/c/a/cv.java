/*
 * Result for a cu call: keeps the owning call and the z, returning that z from u_.
 */
package com.google.android.gms.g.c.a;

class cv implements com.google.android.gms.g.y {

   final com.google.android.gms.common.b.z a;
   final cu b;


   cv(cu owner, com.google.android.gms.common.b.z request) {
      this.b = owner;
      this.a = request;
   }

   @Override
   public com.google.android.gms.common.b.z u_() {
      return this.a;
   }
}
