/*
 * Receives t event wrappers and forwards each one to a listener on a chosen looper thread through
 * an ec handler. Type 1 delivers the wrapper's b() event and type 2 its c() event; any other type
 * is only logged.
 */
package com.google.android.gms.drive.a;

import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.oo;

public class ea extends aq {
   private final int a;
   private final com.google.android.gms.drive.events.c b;
   private final ec c;

   public ea(Looper looper, int expectedType, com.google.android.gms.drive.events.c listener) {
      this.a = expectedType;
      this.b = listener;
      this.c = new ec(looper);
   }

   public void a(t wrapper) {
      // The wrapper's type is compared with the type given at construction, and the result is
      // passed to oo.a before dispatch.
      oo.a(this.a == wrapper.a());
      switch(wrapper.a()) {
      case 1:
         this.c.a(this.b, wrapper.b());
         break;
      case 2:
         this.c.a(this.b, wrapper.c());
         break;
      default:
         Log.w("EventCallback", "Unexpected event type:" + wrapper.a());
      }
   }
}
