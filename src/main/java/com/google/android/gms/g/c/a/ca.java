/*
 * Request-bound result created by bz whose b method yields null, so callers reading it must handle
 * a null e.
 */
package com.google.android.gms.g.c.a;

class ca implements com.google.android.gms.g.d.q {

   final com.google.android.gms.common.b.z a;
   final bz b;


   ca(bz owner, com.google.android.gms.common.b.z request) {
      this.b = owner;
      this.a = request;
   }

   @Override
   public com.google.android.gms.g.d.e b() {
      return null;
   }

   @Override
   public com.google.android.gms.common.b.z u_() {
      return this.a;
   }
}
