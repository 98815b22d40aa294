/*
 * Callback for K: reads the first entry of the data holder as an f and, only when one exists,
 * posts a cg that delivers it to the saved k target through the client's a.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.f.f;
import com.google.android.gms.g.f.g;
import com.google.android.gms.g.f.k;

final class ci extends a_2 {
   final d_2 a;
   private final k b;

   ci(d_2 client, k target) {
      super();
      this.a = client;
      this.b = target;
   }

   // Frozen copy of the first entry, or null when the buffer is empty.
   private f O(c dataHolder) {
      g buffer = new g(dataHolder);
      f result = null;

      try {
         return buffer.b() > 0 ? (f)((f)buffer.b(0)).i() : result;
      } finally {
         // Runs in finally, so the buffer is closed whether the read returns or throws; only the
         // object from i() is used afterwards.
         buffer.c();
      }
   }

   @Override
   public void K(c dataHolder) {
      f result = this.O(dataHolder);
      // An empty holder posts nothing, so the target gets no call at all.
      if(result != null) {
         this.a.a(new cg(this.a, this.b, result));
      }

   }
}
