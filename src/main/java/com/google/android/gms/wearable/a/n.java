/*
 * Call object that, when run, forwards a node id, path and byte array, in that order, to am's a
 * along with itself; a failed call is reported as a q holding the status and -1.
 */
package com.google.android.gms.wearable.a;

import android.os.RemoteException;

class n extends bf {
   final byte[] c;
   final String b;
   final String a;
   final m d;

   n(m owner, String nodeId, String path, byte[] data) {
      this.d = owner;
      this.a = nodeId;
      this.b = path;
      this.c = data;
   }

   protected com.google.android.gms.wearable.p a(com.google.android.gms.common.b.z status) {
      return new q(status, -1);
   }

   @Override
   protected void a(com.google.android.gms.common.b.g client) throws RemoteException {
      // The cast throws ClassCastException if the supplied client is not an am.
      this.a((am)client);
   }

   protected void a(am client) throws RemoteException {
      client.a(this, this.a, this.b, this.c);
   }

   @Override
   protected com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
      return this.a(status);
   }
}
