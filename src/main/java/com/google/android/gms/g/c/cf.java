/*
 * Callback for J: each call wraps the incoming data holder in a new i_2 and passes it to the af
 * holder saved at construction.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.b.af;
import com.google.android.gms.common.c.c;
import com.google.android.gms.internal.oo;

final class cf extends a_2 {
   final d_2 a;
   private final af b;

   public cf(d_2 client, af holder) {
      super();
      this.a = client;
      this.b = (af)oo.a(holder, "Holder must not be null");
   }

   @Override
   public void J(c dataHolder) {
      this.b.a(new i_2(dataHolder));
   }
}
