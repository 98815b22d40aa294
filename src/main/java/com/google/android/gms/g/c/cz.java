/*
 * Callback for a(): takes no data and always hands a new z built from status code 0 to the af
 * holder saved at construction.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.b.af;
import com.google.android.gms.common.b.z;
import com.google.android.gms.internal.oo;

final class cz extends a_2 {
   final d_2 a;
   private final af b;

   public cz(d_2 client, af holder) {
      super();
      this.a = client;
      this.b = (af)oo.a(holder, "Holder must not be null");
   }

   @Override
   public void a() {
      z status = new z(0);
      this.b.a(status);
   }
}
