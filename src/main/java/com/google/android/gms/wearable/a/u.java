/*
 * Call object that, when run against an am, calls its b with only itself; a failure is reported as
 * a z carrying the status and a null r, so callers must check b() before use.
 */
package com.google.android.gms.wearable.a;

import android.os.RemoteException;

class u extends bf {
   final t a;

   u(t owner) {
      this.a = owner;
   }

   protected com.google.android.gms.wearable.u a(com.google.android.gms.common.b.z status) {
      return new z(status, (com.google.android.gms.wearable.r)null);
   }

   @Override
   protected void a(com.google.android.gms.common.b.g client) throws RemoteException {
      this.a((am)client);
   }

   protected void a(am client) throws RemoteException {
      client.b(this);
   }

   @Override
   protected com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
      return this.a(status);
   }
}
