/*
 * Callback for a(int, Bundle): sets the bundle's class loader, builds a z from the status code and
 * passes both, as a ba, to the saved af.
 */
package com.google.android.gms.g.c;

import android.os.Bundle;

import com.google.android.gms.common.b.af;
import com.google.android.gms.common.b.z;
import com.google.android.gms.internal.oo;

final class dm extends a_2 {
   final d_2 a;
   private final af b;

   public dm(d_2 client, af holder) {
      super();
      this.a = client;
      this.b = (af)oo.a(holder, "Holder must not be null");
   }

   @Override
   public void a(int statusCode, Bundle data) {
      // Set before the bundle is read so its values resolve against this class's loader; a null
      // data throws here.
      data.setClassLoader(this.getClass().getClassLoader());
      z status = new z(statusCode);
      this.b.a(new ba(status, data));
   }
}
