/*
 * Value carrying a version code and a common.c.c value that a() returns, written through ba. It
 * has only the package-private constructor.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class v implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new ba();
   final int a;
   final com.google.android.gms.common.c.c b;

   v(int versionCode, com.google.android.gms.common.c.c connection) {
      this.a = versionCode;
      this.b = connection;
   }

   public com.google.android.gms.common.c.c a() {
      return this.b;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      ba.a(this, parcel, flags);
   }
}
