/*
 * Event wrapper holding a version code, an event type and two payload slots, written through ay.
 * ea.a reads the type from a() and then delivers b() for type 1 or c() for type 2, so only the
 * slot that matches the type is used.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class t implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new ay();
   final int a;
   final int b;
   final com.google.android.gms.drive.events.a_2 c;
   final com.google.android.gms.drive.events.e d;

   t(int versionCode, int eventType, com.google.android.gms.drive.events.a_2 event, com.google.android.gms.drive.events.e extra) {
      this.a = versionCode;
      this.b = eventType;
      this.c = event;
      this.d = extra;
   }

   public int a() {
      return this.b;
   }

   public com.google.android.gms.drive.events.a_2 b() {
      return this.c;
   }

   public com.google.android.gms.drive.events.e c() {
      return this.d;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      ay.a(this, parcel, flags);
   }
}
