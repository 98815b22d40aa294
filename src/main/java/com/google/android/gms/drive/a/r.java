package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class r implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new aw();
   final int a;
   final long b;
   final long c;

   r(int versionCode, long start, long end) {
      this.a = versionCode;
      this.b = start;
      this.c = end;
   }

   public long a() {
      return this.b;
   }

   public long b() {
      return this.c;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      aw.a(this, parcel, flags);
   }
}
