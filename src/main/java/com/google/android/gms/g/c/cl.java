/*
 * Callback for a(int, int, String): each call becomes a new ck holding those three values and the
 * saved e listener, posted through the client's a.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.g.e.a.e;

final class cl extends a_2 {
   final d_2 b;
   final e a;

   public cl(d_2 client, e listener) {
      super();
      this.b = client;
      this.a = listener;
   }

   @Override
   public void a(int first, int second, String label) {
      this.b.a(new ck(this.b, this.a, first, second, label));
   }
}
