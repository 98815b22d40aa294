/*
 * Wraps results in dx objects and hands each one to the stored dispatcher. A bare status gets null
 * metadata, while an x result is paired with z.a.
 */
package com.google.android.gms.drive.a;

class dw extends bp {
   private final com.google.android.gms.common.b.af a;

   public dw(com.google.android.gms.common.b.af dispatcher) {
      this.a = dispatcher;
   }

   public void a(com.google.android.gms.common.b.z status) {
      this.a.a(new dx(status, null));
   }

   public void a(x holder) {
      // The metadata is built by passing the holder's a() value to by.
      this.a.a(new dx(com.google.android.gms.common.b.z.a, new by(holder.a())));
   }
}
