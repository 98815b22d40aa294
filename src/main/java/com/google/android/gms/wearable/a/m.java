/*
 * Turns each public call into a call object (o, n or p) that keeps the arguments plus a reference
 * to this instance, submits it through client.a, and returns what that call gives back.
 */
package com.google.android.gms.wearable.a;

import android.content.IntentFilter;

public final class m implements com.google.android.gms.wearable.n {
   private com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, com.google.android.gms.wearable.o listener, IntentFilter[] filters) {
      return client.a(new o(this, listener, filters));
   }

   @Override
   public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, com.google.android.gms.wearable.o listener) {
      // The two-argument form registers with null filters, so the filters field of o can be null.
      return this.a(client, listener, (IntentFilter[])null);
   }

   @Override
   public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, String nodeId, String path, byte[] data) {
      return client.a(new n(this, nodeId, path, data));
   }

   @Override
   public com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p client, com.google.android.gms.wearable.o listener) {
      return client.a(new p(this, listener));
   }
}
