/*
 * Callback for c(int, String): turns the status code into a z and pairs it with the request id in
 * a new l for the saved af, unlike db which passes the raw int.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.b.af;
import com.google.android.gms.common.b.z;
import com.google.android.gms.internal.oo;

final class dg extends a_2 {
   final d_2 a;
   private final af b;

   public dg(d_2 client, af holder) {
      super();
      this.a = client;
      this.b = (af)oo.a(holder, "Holder must not be null");
   }

   @Override
   public void c(int statusCode, String requestId) {
      z status = new z(statusCode);
      this.b.a(new l(status, requestId));
   }
}
