/*
 * Result that builds a t from the data holder at construction and returns it from b; i() on the
 * holder runs in finally, even when building t throws.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.b.ag;
import com.google.android.gms.common.c.c;
import com.google.android.gms.g.d.s;
import com.google.android.gms.g.d.t;

final class df extends ag implements s {
   private final t c;

   public df(c dataHolder) {
      super(dataHolder);

      try {
         this.c = new t(dataHolder);
      } finally {
         dataHolder.i();
      }

   }

   @Override
   public t b() {
      return this.c;
   }
}
