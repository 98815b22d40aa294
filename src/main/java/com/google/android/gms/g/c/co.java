/*
 * Same shape as cn but for a string: run with its target cast to i, it passes the stored snapshot
 * id to the target's a.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.g.g.i;
import com.google.android.gms.internal.nj;

final class co extends nj {
   final d_2 a;
   private final String b;

   co(d_2 client, i target, String snapshotId) {
      super(client, target);
      this.a = client;
      this.b = snapshotId;
   }

   protected void a(i target) {
      target.a(this.b);
   }

   @Override
   protected void a() {
   }

   @Override
   protected void a(Object target) {
      this.a((i)target);
   }
}
