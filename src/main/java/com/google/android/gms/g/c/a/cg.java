/*
 * Forwards an int to c on g_2.a(client); the one-argument overload sends 31.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.g_2;

public final class cg implements com.google.android.gms.g.u {

   @Override
   public void a(com.google.android.gms.common.b.p client) {
      this.a(client, 31);
   }

   @Override
   public void a(com.google.android.gms.common.b.p client, int value) {
      g_2.a(client).c(value);
   }
}
