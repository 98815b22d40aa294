/*
 * Each of the four methods wraps a new call object (u, v, w or x) that keeps this as its owner,
 * plus the listener for the two-argument forms, and submits it through client.a, returning its
 * result.
 */
package com.google.android.gms.wearable.a;

public final class t implements com.google.android.gms.wearable.s {
   @Override
   public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client) {
      return client.a(new u(this));
   }

   @Override
   public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, com.google.android.gms.wearable.v listener) {
      // a with a listener uses w, which calls am's a; b with a listener uses x, which calls am's
      // b.
      return client.a(new w(this, listener));
   }

   @Override
   public com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p client) {
      return client.a(new v(this));
   }

   @Override
   public com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p client, com.google.android.gms.wearable.v listener) {
      return client.a(new x(this, listener));
   }
}
