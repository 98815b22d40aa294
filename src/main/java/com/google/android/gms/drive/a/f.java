/*
 * Value carrying only a version code, which the public no-arg constructor sets to 1. It is written
 * through bt, which also serves as the CREATOR.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class f implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new bt();
   final int a;

   public f() {
      this(1);
   }

   f(int versionCode) {
      this.a = versionCode;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      bt.a(this, parcel, flags);
   }
}
