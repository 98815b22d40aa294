/*
 * Handler that moves listener calls onto the thread of the looper it was built with. a() packs the
 * listener and event into a Pair inside a message with what 1. handleMessage later unpacks that
 * Pair on the looper thread and calls the listener's a(event).
 */
package com.google.android.gms.drive.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

class ec extends Handler {
   ec(Looper looper) {
      super(looper);
   }

   // Posts the event to the handler's looper thread for delivery to the listener.
   public void a(com.google.android.gms.drive.events.c listener, com.google.android.gms.drive.events.b_2 event) {
      this.sendMessage(this.obtainMessage(1, new Pair(listener, event)));
   }

   public void handleMessage(Message message) {
      switch(message.what) {
      case 1:
         Pair pair = (Pair)message.obj;
         ((com.google.android.gms.drive.events.c)pair.first).a((com.google.android.gms.drive.events.b_2)pair.second);
         break;
      default:
         // a() only sends what 1, so any other code reaching here is logged as an error.
         Log.wtf("EventCallback", "Don't know how to handle this event");
      }

   }
}
