/*
 * Call object that, when run, passes itself and the listener to am's two-argument a; on failure it
 * returns a new status with code 13 regardless of the status it was given.
 */
package com.google.android.gms.wearable.a;

import android.os.RemoteException;

class p extends bf {
   final com.google.android.gms.wearable.o a;
   final m b;

   p(m owner, com.google.android.gms.wearable.o listener) {
      this.b = owner;
      this.a = listener;
   }

   /**
    * The status argument is not read, so every failure maps to the same code.
    */
   public com.google.android.gms.common.b.z a(com.google.android.gms.common.b.z status) {
      return new com.google.android.gms.common.b.z(13);
   }

   @Override
   protected void a(com.google.android.gms.common.b.g client) throws RemoteException {
      this.a((am)client);
   }

   protected void a(am client) throws RemoteException {
      client.a(this, this.a);
   }

   @Override
   public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
      return this.a(status);
   }
}
