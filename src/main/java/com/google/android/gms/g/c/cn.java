/*
 * nj subclass that, run with its target cast to i, hands the metadata captured by cm to the
 * target's a; a() has no work.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.g.g.i;
import com.google.android.gms.internal.nj;

final class cn extends nj {
   final d_2 a;
   private final com.google.android.gms.g.g.a_2 b;

   cn(d_2 client, i target, com.google.android.gms.g.g.a_2 metadata) {
      super(client, target);
      this.a = client;
      this.b = metadata;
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
