/*
 * Base for operations whose result for a request is a cc holding that request and this operation.
 */
package com.google.android.gms.g.c.a;

abstract class cb extends com.google.android.gms.g.j {

   public com.google.android.gms.g.d.r a(com.google.android.gms.common.b.z request) {
      return new cc(this, request);
   }

   @Override
   public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z request) {
      // Goes through a, so overriding a also changes what b returns.
      return this.a(request);
   }
}
