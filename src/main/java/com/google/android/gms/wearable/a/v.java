/*
 * Call object that, when run against an am, calls its c with only itself; a failure is reported as
 * a y carrying the status and a null list, so b() on that result returns null.
 */
package com.google.android.gms.wearable.a;

import android.os.RemoteException;
import java.util.List;

class v extends bf {
   final t a;

   v(t owner) {
      this.a = owner;
   }

   protected com.google.android.gms.wearable.t a(com.google.android.gms.common.b.z status) {
      return new y(status, (List)null);
   }

   @Override
   protected void a(com.google.android.gms.common.b.g client) throws RemoteException {
      this.a((am)client);
   }

   protected void a(am client) throws RemoteException {
      client.c(this);
   }

   @Override
   protected com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
      return this.a(status);
   }
}
