/*
 * Base for bm, bp, bv and bw; both request entry points yield a by bound to this object and the
 * request.
 */
package com.google.android.gms.g.c.a;

abstract class bx extends com.google.android.gms.g.j {

   public com.google.android.gms.g.d.p a(com.google.android.gms.common.b.z request) {
      return new by(this, request);
   }

   @Override
   public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z request) {
      return this.a(request);
   }
}
