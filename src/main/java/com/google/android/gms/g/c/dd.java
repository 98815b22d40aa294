/*
 * Callback for G: wraps each incoming data holder in a new bi and hands it to the af holder saved
 * at construction.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.b.af;
import com.google.android.gms.common.c.c;
import com.google.android.gms.internal.oo;

final class dd extends a_2 {
   final d_2 a;
   private final af b;

   public dd(d_2 client, af holder) {
      super();
      this.a = client;
      this.b = (af)oo.a(holder, "Holder must not be null");
   }

   @Override
   public void G(c dataHolder) {
      this.b.a(new bi(dataHolder));
   }
}
