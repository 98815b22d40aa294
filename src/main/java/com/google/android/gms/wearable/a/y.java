/*
 * Immutable result pairing a status with a list; v creates it with a null list for failures, so
 * b() can return null.
 */
package com.google.android.gms.wearable.a;

import java.util.List;

public class y implements com.google.android.gms.wearable.t {
   private final List b;
   private final com.google.android.gms.common.b.z a;

   public y(com.google.android.gms.common.b.z status, List items) {
      this.a = status;
      this.b = items;
   }

   @Override
   public List b() {
      return this.b;
   }

   @Override
   public com.google.android.gms.common.b.z u_() {
      return this.a;
   }
}
