/*
 * Value holding a version code, a q resource and b.a_2 options, written through bz. It has only
 * the package-private constructor, so code outside the package cannot build one directly.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class j implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new bz();
   final int a;
   final com.google.android.gms.drive.q b;
   final com.google.android.gms.drive.b.a_2 c;

   j(int versionCode, com.google.android.gms.drive.q resource, com.google.android.gms.drive.b.a_2 options) {
      this.a = versionCode;
      this.b = resource;
      this.c = options;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      bz.a(this, parcel, flags);
   }
}
