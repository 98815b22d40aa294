/*
 * Base for calls whose result is a new cv holding the call and the z; b routes through a, and
 * subclasses supply how the call runs.
 */
package com.google.android.gms.g.c.a;

abstract class cu extends com.google.android.gms.g.j {

   public com.google.android.gms.g.y a(com.google.android.gms.common.b.z request) {
      return new cv(this, request);
   }

   @Override
   public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z request) {
      return this.a(request);
   }
}
