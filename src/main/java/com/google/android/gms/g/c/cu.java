/*
 * Receives callbacks and reposts each one, as a new event object built from the client, one
 * listener and the call's arguments, through the client's a. Three listeners are kept: the q
 * callbacks b, plus the p listener c and the c listener d, which the first constructor leaves
 * null. Events for d(int, String), s, t and w go to b, the one for a(a_2) goes to d, and all
 * others go to c.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.g.e.a.c;
import com.google.android.gms.g.e.a.p;
import com.google.android.gms.g.e.a.q;
import com.google.android.gms.internal.oo;

final class cu extends a_2 {
   final d_2 a;
   private final c d;
   private final p c;
   private final q b;

   public cu(d_2 client, q callbacks) {
      super();
      this.a = client;
      this.b = (q)oo.a(callbacks, "Callbacks must not be null");
      // With this form every event built for c or d carries a null listener.
      this.c = null;
      this.d = null;
   }

   public cu(d_2 client, q callbacks, p listener, c itemListener) {
      super();
      this.a = client;
      this.b = (q)oo.a(callbacks, "Callbacks must not be null");
      this.c = listener;
      // Only callbacks goes through oo.a; listener and itemListener are stored as given, null
      // included.
      this.d = itemListener;
   }

   @Override
   public void a(com.google.android.gms.common.c.c dataHolder, String[] strings) {
      // The holder and strings travel together; by, bz, ca, bw, bv and bx take the same arguments
      // and differ only in the event class.
      this.a.a(new by(this.a, this.c, dataHolder, strings));
   }

   @Override
   public void a(com.google.android.gms.g.e.a.a_2 req) {
      this.a.a(new bo(this.a, this.d, req));
   }

   @Override
   public void b(com.google.android.gms.common.c.c dataHolder, String[] strings) {
      this.a.a(new bz(this.a, this.c, dataHolder, strings));
   }

   @Override
   public void c(com.google.android.gms.common.c.c dataHolder, String[] strings) {
      this.a.a(new ca(this.a, this.c, dataHolder, strings));
   }

   @Override
   public void d(com.google.android.gms.common.c.c dataHolder, String[] strings) {
      this.a.a(new bw(this.a, this.c, dataHolder, strings));
   }

   @Override
   public void d(int statusCode, String message) {
      this.a.a(new aq(this.a, this.b, statusCode, message));
   }

   @Override
   public void d(String message) {
      this.a.a(new bt(this.a, this.c, message));
   }

   @Override
   public void e(com.google.android.gms.common.c.c dataHolder, String[] strings) {
      this.a.a(new bv(this.a, this.c, dataHolder, strings));
   }

   @Override
   public void e(String message) {
      this.a.a(new bu(this.a, this.c, message));
   }

   @Override
   public void f(com.google.android.gms.common.c.c dataHolder, String[] strings) {
      this.a.a(new bx(this.a, this.c, dataHolder, strings));
   }

   @Override
   public void s(com.google.android.gms.common.c.c dataHolder) {
      this.a.a(new cx(this.a, this.b, dataHolder));
   }

   @Override
   public void t(com.google.android.gms.common.c.c dataHolder) {
      this.a.a(new al(this.a, this.b, dataHolder));
   }

   @Override
   public void u(com.google.android.gms.common.c.c dataHolder) {
      this.a.a(new cw(this.a, this.c, dataHolder));
   }

   @Override
   public void v(com.google.android.gms.common.c.c dataHolder) {
      this.a.a(new ct(this.a, this.c, dataHolder));
   }

   @Override
   public void w(com.google.android.gms.common.c.c dataHolder) {
      this.a.a(new cv(this.a, this.b, dataHolder));
   }

   @Override
   public void x(com.google.android.gms.common.c.c dataHolder) {
      this.a.a(new o(this.a, this.c, dataHolder));
   }

   @Override
   public void y(com.google.android.gms.common.c.c dataHolder) {
      // Here t is this package's t, not the abstract t of the a subpackage, which is in another
      // package.
      this.a.a(new t(this.a, this.c, dataHolder));
   }
}
