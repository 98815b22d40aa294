/*
 * Keeps an owner cb and a request; b yields null, while c builds a new f from c.b(14) on every
 * call.
 */
package com.google.android.gms.g.c.a;

class cc implements com.google.android.gms.g.d.r {

   final com.google.android.gms.common.b.z a;
   final cb b;


   cc(cb owner, com.google.android.gms.common.b.z request) {
      this.b = owner;
      this.a = request;
   }

   @Override
   public com.google.android.gms.g.d.a_2 b() {
      return null;
   }

   @Override
   public com.google.android.gms.g.d.f c() {
      return new com.google.android.gms.g.d.f(com.google.android.gms.common.c.c.b(14));
   }

   /**
    * Has no effect, so calling it repeatedly changes nothing.
    */
   @Override
   public void d() {}

   @Override
   public com.google.android.gms.common.b.z u_() {
      return this.a;
   }
}
