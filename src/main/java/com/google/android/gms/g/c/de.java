/*
 * Callback for d: wraps the data holder in a df, which builds a t from it and then calls i() on
 * it, for the saved af.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.b.af;
import com.google.android.gms.common.c.c;
import com.google.android.gms.internal.oo;

final class de extends a_2 {
   final d_2 a;
   private final af b;

   public de(d_2 client, af holder) {
      super();
      this.a = client;
      this.b = (af)oo.a(holder, "Holder must not be null");
   }

   @Override
   public void d(c dataHolder) {
      this.b.a(new df(dataHolder));
   }
}
