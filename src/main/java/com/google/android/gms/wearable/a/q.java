/*
 * Immutable result pairing a status, from u_(), with an int from b(); n builds one with -1 when a
 * call fails.
 */
package com.google.android.gms.wearable.a;

public class q implements com.google.android.gms.wearable.p {
   private final com.google.android.gms.common.b.z a;
   private final int b;

   public q(com.google.android.gms.common.b.z status, int statusCode) {
      this.a = status;
      this.b = statusCode;
   }

   @Override
   public int b() {
      return this.b;
   }

   @Override
   public com.google.android.gms.common.b.z u_() {
      return this.a;
   }
}
