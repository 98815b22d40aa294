/*
 * Value holding a version code, a q resource and a boolean flag, written through at. Only the
 * package-private constructor exists, so the caller supplies every field.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class p implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new at();
   final int a;
   final com.google.android.gms.drive.q b;
   final boolean c;

   p(int versionCode, com.google.android.gms.drive.q resource, boolean flag) {
      this.a = versionCode;
      this.b = resource;
      this.c = flag;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      at.a(this, parcel, flags);
   }
}
