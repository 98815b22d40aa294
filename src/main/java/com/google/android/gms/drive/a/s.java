/*
 * Value wrapping a q resource that a() exposes, written through ax.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class s implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new ax();
   final int a;
   /**
    * Unlike the version code, b is not final, so code in this package can replace the resource
    * after construction.
    */
   com.google.android.gms.drive.q b;

   s(int versionCode, com.google.android.gms.drive.q resource) {
      this.a = versionCode;
      this.b = resource;
   }

   public com.google.android.gms.drive.q a() {
      return this.b;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      ax.a(this, parcel, flags);
   }
}
