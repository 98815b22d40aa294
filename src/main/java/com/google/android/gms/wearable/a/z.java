/*
 * Immutable result pairing a status with an r returned by b(); u creates it with a null r on
 * failure, so callers must check b() before using it.
 */
package com.google.android.gms.wearable.a;

public class z implements com.google.android.gms.wearable.u {
   private final com.google.android.gms.wearable.r b;
   private final com.google.android.gms.common.b.z a;

   public z(com.google.android.gms.common.b.z status, com.google.android.gms.wearable.r event) {
      this.a = status;
      this.b = event;
   }

   @Override
   public com.google.android.gms.wearable.r b() {
      return this.b;
   }

   @Override
   public com.google.android.gms.common.b.z u_() {
      return this.a;
   }
}
