/*
 * Value wrapping a q resource with a version code, written through as, whose instance is the
 * CREATOR.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class o implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new as();
   final int a;
   final com.google.android.gms.drive.q b;

   o(int versionCode, com.google.android.gms.drive.q resource) {
      this.a = versionCode;
      this.b = resource;
   }

   public o(com.google.android.gms.drive.q resource) {
      // The public constructor fixes the version code at 1.
      this(1, resource);
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      as.a(this, parcel, flags);
   }
}
