/*
 * h_2 subclass for a p listener: a passes the given item to the listener's a, where ct uses b
 * instead.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.e.a.g;
import com.google.android.gms.g.e.a.p;

final class cw extends h_2 {
   final d_2 a;

   cw(d_2 client, p listener, c dataHolder) {
      super(client, listener, dataHolder);
      this.a = client;
   }

   @Override
   public void a(p listener, g item) {
      listener.a(item);
   }
}
