/*
 * Value wrapping a q resource, and the public constructor sets version 1. ee writes fields 1 and
 * 2, and when reading it rebuilds n through the package-private constructor.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class n implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new ee();
   final int a;
   final com.google.android.gms.drive.q b;

   n(int versionCode, com.google.android.gms.drive.q resource) {
      this.a = versionCode;
      this.b = resource;
   }

   public n(com.google.android.gms.drive.q resource) {
      this(1, resource);
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      ee.a(this, parcel, flags);
   }
}
