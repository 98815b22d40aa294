/*
 * Value holding a version code and a raw List, both private and exposed through a() and b(),
 * written through bd.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class y implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new bd();
   private final int a;
   private final List b;

   y(int versionCode, List items) {
      this.a = versionCode;
      this.b = items;
   }

   public int a() {
      return this.a;
   }

   /**
    * Returns the stored list itself, so any change a caller makes to it shows up in this object.
    */
   public List b() {
      return this.b;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      bd.a(this, parcel, flags);
   }
}
