/*
 * Result whose c_3 is built by c.a from the data holder; a(playerId) and b() forward to it, and b
 * returns a raw Set.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.b.ag;
import com.google.android.gms.g.c.j.c;
import com.google.android.gms.g.g.n;

import java.util.Set;

final class dp extends ag implements n {
   private final c c_3;

   dp(com.google.android.gms.common.c.c dataHolder) {
      super(dataHolder);
      this.c_3 = c.a(dataHolder);
   }

   @Override
   public int a(String playerId) {
      return this.c_3.a(playerId);
   }

   @Override
   public Set b() {
      return this.c_3.a();
   }
}
