/*
 * Public abstract base, extended by bu, whose request entry points wrap this object and the
 * request in a ce.
 */
package com.google.android.gms.g.c.a;

public abstract class cd extends com.google.android.gms.g.j {

   protected cd() {}

   public com.google.android.gms.g.d.s a(com.google.android.gms.common.b.z request) {
      return new ce(this, request);
   }

   @Override
   public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z request) {
      return this.a(request);
   }
}
