/*
 * Result for a cd call: keeps the owner and the z it was made for, and hands that z back from u_.
 */
package com.google.android.gms.g.c.a;

class ce implements com.google.android.gms.g.d.s {

   final com.google.android.gms.common.b.z a;
   final cd b;


   ce(cd owner, com.google.android.gms.common.b.z request) {
      this.b = owner;
      this.a = request;
   }

   @Override
   public com.google.android.gms.g.d.t b() {
      // Builds a new t on each call from common.c.c.b(14), so callers never share one instance.
      return new com.google.android.gms.g.d.t(com.google.android.gms.common.c.c.b(14));
   }

   @Override
   public void d() {}

   @Override
   public com.google.android.gms.common.b.z u_() {
      return this.a;
   }
}
