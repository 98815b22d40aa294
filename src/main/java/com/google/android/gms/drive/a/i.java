/*
 * Value pairing a q resource with a b.a.e id, and the constructor passes both through oo.a before
 * storing them. Writing is delegated to bx, whose instance is the CREATOR.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.oo;

public class i implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new bx();
   final int a;
   final com.google.android.gms.drive.q b;
   final com.google.android.gms.drive.b.a.e c;

   i(int versionCode, com.google.android.gms.drive.q resource, com.google.android.gms.drive.b.a.e driveId) {
      this.a = versionCode;
      this.b = (com.google.android.gms.drive.q)oo.a(resource);
      this.c = (com.google.android.gms.drive.b.a.e)oo.a(driveId);
   }

   public i(com.google.android.gms.drive.q resource, com.google.android.gms.drive.b.a.e driveId) {
      // The public constructor fixes the version code at 1.
      this(1, resource, driveId);
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      bx.a(this, parcel, flags);
   }
}
