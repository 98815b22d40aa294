/*
 * Callback for I: wraps the data holder together with the milestone id saved at construction in a
 * new m and passes it to the saved af holder.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.b.af;
import com.google.android.gms.common.c.c;
import com.google.android.gms.internal.oo;

final class ch extends a_2 {
   final d_2 a;
   private final af b;
   private final String c;

   public ch(d_2 client, af holder, String milestoneId) {
      super();
      this.a = client;
      this.b = (af)oo.a(holder, "Holder must not be null");
      this.c = (String)oo.a(milestoneId, "MilestoneId must not be null");
   }

   @Override
   public void I(c dataHolder) {
      this.b.a(new m(dataHolder, this.c));
   }
}
