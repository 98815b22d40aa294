/*
 * Value carrying a common.c.c connection and a boolean, read back through a() and b(). Writing is
 * delegated to az, which is also the CREATOR, and only the package-private constructor sets the
 * version code.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class u implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new az();
   final int a;
   final com.google.android.gms.common.c.c b;
   final boolean c;

   u(int versionCode, com.google.android.gms.common.c.c connection, boolean enabled) {
      this.a = versionCode;
      this.b = connection;
      this.c = enabled;
   }

   public com.google.android.gms.common.c.c a() {
      return this.b;
   }

   public boolean b() {
      return this.c;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      az.a(this, parcel, flags);
   }
}
