/*
 * Callback that answers e and f the same way: each wraps the incoming data holder in a new bd and
 * hands it to the af holder saved at construction.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.b.af;
import com.google.android.gms.common.c.c;
import com.google.android.gms.internal.oo;

final class ce extends a_2 {
   final d_2 a;
   private final af b;

   ce(d_2 client, af holder) {
      super();
      this.a = client;
      this.b = (af)oo.a(holder, "Holder must not be null");
   }

   @Override
   public void e(c dataHolder) {
      this.b.a(new bd(dataHolder));
   }

   @Override
   public void f(c dataHolder) {
      this.b.a(new bd(dataHolder));
   }
}
