/*
 * Call object that, when run, passes itself and the listener to am's two-argument b, the
 * counterpart of w; failure likewise returns a new status with code 13.
 */
package com.google.android.gms.wearable.a;

import android.os.RemoteException;

class x extends bf {
   final t b;
   final com.google.android.gms.wearable.v a;

   x(t owner, com.google.android.gms.wearable.v listener) {
      this.b = owner;
      this.a = listener;
   }

   public com.google.android.gms.common.b.z a(com.google.android.gms.common.b.z status) {
      return new com.google.android.gms.common.b.z(13);
   }

   @Override
   protected void a(com.google.android.gms.common.b.g client) throws RemoteException {
      this.a((am)client);
   }

   protected void a(am client) throws RemoteException {
      client.b(this, this.a);
   }

   @Override
   public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
      return this.a(status);
   }
}
