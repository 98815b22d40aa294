/*
 * Base for bq; its two request entry points return a ca that holds this object and the request.
 */
package com.google.android.gms.g.c.a;

abstract class bz extends com.google.android.gms.g.j {

   public com.google.android.gms.g.d.q a(com.google.android.gms.common.b.z request) {
      return new ca(this, request);
   }

   @Override
   public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z request) {
      return this.a(request);
   }
}
