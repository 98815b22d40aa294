/*
 * g_2 subclass for a q listener: a calls the listener's c with the index first and the item
 * second, the reverse of its own parameters.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.e.a.g;
import com.google.android.gms.g.e.a.q;

final class cv extends g_2 {
   final d_2 b;

   cv(d_2 client, q listener, c dataHolder) {
      super(client, listener, dataHolder);
      this.b = client;
   }

   @Override
   public void a(q listener, g item, int index) {
      listener.c(index, item);
   }
}
