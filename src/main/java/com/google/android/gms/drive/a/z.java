/*
 * Value with a version code and a drive aa value in b, written through be. b is not final, so code
 * in this package can replace it after construction.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class z implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new be();
   final int a;
   com.google.android.gms.drive.aa b;

   z(int versionCode, com.google.android.gms.drive.aa access) {
      this.a = versionCode;
      this.b = access;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      be.a(this, parcel, flags);
   }
}
