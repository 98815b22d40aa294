/*
 * g_2 subclass for a q listener: a calls the listener's a with the index first and the item
 * second, like cv does with c.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.e.a.g;
import com.google.android.gms.g.e.a.q;

final class cx extends g_2 {
   final d_2 b;

   public cx(d_2 client, q listener, c dataHolder) {
      super(client, listener, dataHolder);
      this.b = client;
   }

   @Override
   public void a(q listener, g item, int index) {
      listener.a(index, item);
   }
}
