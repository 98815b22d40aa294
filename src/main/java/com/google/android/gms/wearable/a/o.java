/*
 * Call object that, when run, passes itself with the listener and filters to am's three-argument
 * a. Its failure path ignores the incoming status and always returns a new status with code 13, so
 * the caller never sees the original status.
 */
package com.google.android.gms.wearable.a;

import android.content.IntentFilter;
import android.os.RemoteException;

class o extends bf {
   final IntentFilter[] b;
   final com.google.android.gms.wearable.o a;
   final m c;

   o(m owner, com.google.android.gms.wearable.o listener, IntentFilter[] filters) {
      this.c = owner;
      this.a = listener;
      this.b = filters;
   }

   public com.google.android.gms.common.b.z a(com.google.android.gms.common.b.z status) {
      return new com.google.android.gms.common.b.z(13);
   }

   @Override
   protected void a(com.google.android.gms.common.b.g client) throws RemoteException {
      this.a((am)client);
   }

   protected void a(am client) throws RemoteException {
      // Filters may be null, since m's two-argument a creates this object with null.
      client.a(this, this.a, this.b);
   }

   @Override
   public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
      return this.a(status);
   }
}
