/*
 * Holds a z built from the status code and a message, returned unchanged by u_ and b as the f
 * interface requires.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.b.z;
import com.google.android.gms.g.a.f;

final class dn implements f {
   private final String b;
   private final z a;

   dn(int statusCode, String message) {
      this.a = new z(statusCode);
      this.b = message;
   }

   @Override
   public String b() {
      return this.b;
   }

   @Override
   public z u_() {
      return this.a;
   }
}
