/*
 * Six of the nine methods build one call object (dr, dq, cx, dw, dt or ds) from their arguments
 * and pass it to client.a, returning the t that comes back. The other three do not queue anything;
 * they look up g_2.a(client) and return its h(), i() or s() at once. Overloads differ only by
 * argument types, so an int-only call builds dr through a but dt through b.
 */
package com.google.android.gms.g.c.a;

import android.content.Intent;

import com.google.android.gms.g.g_2;

public final class cw implements com.google.android.gms.g.ak {

   @Override
   public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, int number) {
      return client.a(new dr(this, number));
   }

   @Override
   public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, int number, boolean flag) {
      return client.a(new dq(this, number, flag));
   }

   @Override
   public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, String key) {
      // The key goes into cx and reaches d_2.a only when that call runs.
      return client.a(new cx(this, key));
   }

   @Override
   public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, boolean flag) {
      dw operation = new dw(this, flag);
      return client.a(operation);
   }

   @Override
   public String a(com.google.android.gms.common.b.p client) {
      // Read at once from g_2, not queued, so no pending result is involved.
      return g_2.a(client).h();
   }

   @Override
   public com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p client, int number) {
      return client.a(new dt(this, number));
   }

   @Override
   public com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p client, int number, boolean flag) {
      return client.a(new ds(this, number, flag));
   }

   @Override
   public com.google.android.gms.g.aa b(com.google.android.gms.common.b.p client) {
      return g_2.a(client).i();
   }

   @Override
   public Intent c(com.google.android.gms.common.b.p client) {
      return g_2.a(client).s();
   }
}
