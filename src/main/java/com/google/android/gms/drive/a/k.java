/*
 * Value holding a version code and a q resource, written through ca. Only the package-private
 * constructor exists, so the caller always supplies the version code.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class k implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new ca();
   final int a;
   final com.google.android.gms.drive.q b;

   k(int versionCode, com.google.android.gms.drive.q resource) {
      this.a = versionCode;
      this.b = resource;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      ca.a(this, parcel, flags);
   }
}
