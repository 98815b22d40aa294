/*
 * Value written through bv, bundling a version code, a b.a.e id, an int flags value, a name, a q
 * resource and a boxed request id.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class g implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new bv();
   final int a;
   final com.google.android.gms.drive.b.a.e b;
   final int c;
   final String d;
   final com.google.android.gms.drive.q e;
   final Integer f;

   g(int versionCode, com.google.android.gms.drive.b.a.e driveId, int flags, String name, com.google.android.gms.drive.q resource, Integer requestId) {
      this.a = versionCode;
      this.b = driveId;
      this.c = flags;
      this.d = name;
      this.e = resource;
      this.f = requestId;
   }

   public g(com.google.android.gms.drive.b.a.e driveId, int flags, String name, com.google.android.gms.drive.q resource, int requestId) {
      // Fixes the version at 1 and boxes requestId, so f is never null when built this way. Only
      // the package-private constructor can receive a null.
      this(1, driveId, flags, name, resource, Integer.valueOf(requestId));
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      bv.a(this, parcel, flags);
   }
}
