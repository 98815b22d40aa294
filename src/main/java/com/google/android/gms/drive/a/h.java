/*
 * Value written through bw, holding a q resource, a b.a.e id, an a_2 parent, a boxed request id,
 * an overwrite flag and a MIME type. The resource and id go through oo.a before they are stored,
 * and the request id decides whether the parent is kept.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.oo;

public class h implements com.google.android.gms.common.e.a.a_2 {
   public static final Parcelable.Creator CREATOR = new bw();
   final int a;
   final com.google.android.gms.drive.q b;
   final com.google.android.gms.drive.b.a.e c;
   final com.google.android.gms.drive.a_2 d;
   final Integer e;
   final boolean f;
   final String h;

   h(int versionCode, com.google.android.gms.drive.q resource, com.google.android.gms.drive.b.a.e driveId, com.google.android.gms.drive.a_2 parentFolder, Integer requestId, boolean overwrite, String mimeType) {
      this.a = versionCode;
      this.b = (com.google.android.gms.drive.q)oo.a(resource);
      this.c = (com.google.android.gms.drive.b.a.e)oo.a(driveId);
      // The third value is only required when no non-zero request id is given.
      if(requestId != null && requestId.intValue() != 0) {
         // For example, requestId 7 stores null in d even when a parentFolder is given, while
         // requestId 0 or null sends parentFolder through oo.a.
         this.d = null;
      } else {
         this.d = (com.google.android.gms.drive.a_2)oo.a(parentFolder);
      }

      this.e = requestId;
      this.f = overwrite;
      this.h = mimeType;
   }

   public h(com.google.android.gms.drive.q resource, com.google.android.gms.drive.b.a.e driveId, com.google.android.gms.drive.a_2 parentFolder, int requestId, boolean overwrite, String mimeType) {
      // The public constructor uses version code 2.
      this(2, resource, driveId, parentFolder, Integer.valueOf(requestId), overwrite, mimeType);
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      bw.a(this, parcel, flags);
   }
}
