/*
 * Abstract base that keeps a dp in c and turns a bare status into a dx with null metadata.
 * b(status) returns exactly what a(status) returns.
 */
package com.google.android.gms.drive.a;

abstract class dy extends cu {
   final dp c;

   dy(dp client) {
      this.c = client;
   }

   public com.google.android.gms.drive.s a(com.google.android.gms.common.b.z status) {
      return new dx(status, null);
   }

   public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
      return this.a(status);
   }
}
