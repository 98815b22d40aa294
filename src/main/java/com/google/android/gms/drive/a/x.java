/*
 * Value holding a b.a.e id that a() returns, written through bb. dw.a(x) reads that id to build
 * the metadata of the result it dispatches.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class x implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new bb();
   final int a;
   final com.google.android.gms.drive.b.a.e b;

   x(int versionCode, com.google.android.gms.drive.b.a.e driveId) {
      this.a = versionCode;
      this.b = driveId;
   }

   public com.google.android.gms.drive.b.a.e a() {
      return this.b;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      bb.a(this, parcel, flags);
   }
}
