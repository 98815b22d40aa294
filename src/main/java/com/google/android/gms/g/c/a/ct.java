/*
 * Base for calls whose b hands back the given z unchanged, with no wrapper; this compiles only
 * because z is itself a w.
 */
package com.google.android.gms.g.c.a;

abstract class ct extends com.google.android.gms.g.j {

   // The request itself serves as the result.
   public com.google.android.gms.common.b.z a(com.google.android.gms.common.b.z request) {
      return request;
   }

   @Override
   public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z request) {
      return this.a(request);
   }
}
