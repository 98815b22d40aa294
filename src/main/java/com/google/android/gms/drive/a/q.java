/*
 * Value holding a version code and a drive a_2 reference, written through av, and a() returns the
 * stored reference. Only the package-private constructor exists.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class q implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new av();
   final int a;
   final com.google.android.gms.drive.a_2 b;

   q(int versionCode, com.google.android.gms.drive.a_2 reference) {
      this.a = versionCode;
      this.b = reference;
   }

   public com.google.android.gms.drive.a_2 a() {
      return this.b;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      av.a(this, parcel, flags);
   }
}
