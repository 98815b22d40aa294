/*
 * Value written to a Parcel, carrying a version code, a drive a_2 target and a boxed Boolean flag.
 * Writing is delegated to bs, whose instance is also the CREATOR.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class e implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new bs();
   final int a;
   final com.google.android.gms.drive.a_2 b;
   final Boolean c;

   e(int versionCode, com.google.android.gms.drive.a_2 target, Boolean flag) {
      this.a = versionCode;
      this.b = target;
      this.c = flag;
   }

   public e(com.google.android.gms.drive.a_2 target, boolean flag) {
      // Fixes the version code at 1 and boxes the primitive flag into the Boolean field c.
      this(1, target, Boolean.valueOf(flag));
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      bs.a(this, parcel, flags);
   }
}
