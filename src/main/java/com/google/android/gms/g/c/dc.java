/*
 * Callback with two forms of a: one wraps a data holder and a single drive a_2 contents, the other
 * adds an id and three contents; both build a br and pass it to the saved af.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.b.af;
import com.google.android.gms.common.c.c;
import com.google.android.gms.internal.oo;

final class dc extends a_2 {
   final d_2 a;
   private final af b;

   public dc(d_2 client, af holder) {
      super();
      this.a = client;
      this.b = (af)oo.a(holder, "Holder must not be null");
   }

   @Override
   public void a(c dataHolder, com.google.android.gms.drive.a_2 contents) {
      this.b.a(new br(dataHolder, contents));
   }

   @Override
   public void a(c dataHolder, String id, com.google.android.gms.drive.a_2 firstContents,
         com.google.android.gms.drive.a_2 secondContents, com.google.android.gms.drive.a_2 thirdContents) {
      // Contents go to br in the order received, so swapping the arguments changes which one br
      // treats as first.
      this.b.a(new br(dataHolder, id, firstContents, secondContents, thirdContents));
   }
}
