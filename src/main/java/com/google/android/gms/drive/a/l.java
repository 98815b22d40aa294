/*
 * Value carrying only a version code, which is 1 when built by the public no-arg constructor. It
 * is written through cb, which is also its CREATOR.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class l implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new cb();
   final int a;

   public l() {
      this(1);
   }

   l(int versionCode) {
      this.a = versionCode;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      cb.a(this, parcel, flags);
   }
}
