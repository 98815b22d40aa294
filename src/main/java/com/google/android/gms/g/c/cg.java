/*
 * nj subclass built by ci with one f result: run with its listener, cast to k, it hands that
 * result to the listener's a; a() does nothing.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.g.f.f;
import com.google.android.gms.g.f.k;
import com.google.android.gms.internal.nj;

final class cg extends nj {
   final d_2 a;
   private final f b;

   cg(d_2 client, k listener, f result) {
      super(client, listener);
      this.a = client;
      this.b = result;
   }

   protected void a(k listener) {
      listener.a(this.b);
   }

   @Override
   protected void a() {
   }

   @Override
   protected void a(Object listener) {
      this.a((k)listener);
   }
}
