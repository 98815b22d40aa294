/*
 * nj subclass holding two ints and a label; run with its listener, cast to e, it calls the
 * listener's a with them in stored order.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.g.e.a.e;
import com.google.android.gms.internal.nj;

final class ck extends nj {
   final d_2 a;
   private final int b;
   private final int e;
   private final String c;

   ck(d_2 client, e listener, int first, int second, String label) {
      super(client, listener);
      this.a = client;
      this.b = first;
      this.e = second;
      this.c = label;
   }

   @Override
   protected void a() {
   }

   public void a(e listener) {
      // A null listener is skipped here, whereas cg, cn and co call their target without a check.
      if(listener != null) {
         listener.a(this.b, this.e, this.c);
      }

   }

   @Override
   public void a(Object listener) {
      this.a((e)listener);
   }
}
