/*
 * Immutable pair of a status and metadata. u_() returns the status and b() returns the metadata,
 * which is null when the pair is built from a status alone, as in dw and dy.
 */
package com.google.android.gms.drive.a;

class dx implements com.google.android.gms.drive.s {
   private final com.google.android.gms.common.b.z a;
   private final com.google.android.gms.drive.u b;

   public dx(com.google.android.gms.common.b.z status, com.google.android.gms.drive.u metadata) {
      this.a = status;
      this.b = metadata;
   }

   public com.google.android.gms.drive.u b() {
      return this.b;
   }

   public com.google.android.gms.common.b.z u_() {
      return this.a;
   }
}
