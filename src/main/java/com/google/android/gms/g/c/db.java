/*
 * Callback for e(int, String): passes the raw status code, not a z, with the request id into a new
 * s for the saved af.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.b.af;
import com.google.android.gms.internal.oo;

final class db extends a_2 {
   final d_2 a;
   private final af b;

   public db(d_2 client, af holder) {
      super();
      this.a = client;
      this.b = (af)oo.a(holder, "Holder must not be null");
   }

   @Override
   public void e(int statusCode, String requestId) {
      this.b.a(new s(statusCode, requestId));
   }
}
