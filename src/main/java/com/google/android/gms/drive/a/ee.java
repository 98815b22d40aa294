/*
 * Parcel creator for n that writes field 1 as the version code and field 2 as the q resource,
 * passing the write flags on to the nested write. Reading walks the field headers up to the
 * object's end, unpacks field 2 with q.CREATOR and then calls n's version-code constructor.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class ee implements Parcelable.Creator {
   static void a(n value, Parcel parcel, int flags) {
      int start = com.google.android.gms.common.e.a.d.a(parcel);
      com.google.android.gms.common.e.a.d.a(parcel, 1, value.a);
      com.google.android.gms.common.e.a.d.a(parcel, 2, value.b, flags, false);
      com.google.android.gms.common.e.a.d.a(parcel, start);
   }

   public n a(Parcel parcel) {
      int end = com.google.android.gms.common.e.a.b_2.b(parcel);
      int versionCode = 0;
      // If field 2 is absent, n receives a null resource; if field 1 is missing, the version stays
      // 0.
      com.google.android.gms.drive.q resource = null;

      // Reads fields by id until the end of the object; unknown ids are skipped.
      while(parcel.dataPosition() < end) {
         int header = com.google.android.gms.common.e.a.b_2.a(parcel);
         switch(com.google.android.gms.common.e.a.b_2.a(header)) {
         case 1:
            versionCode = com.google.android.gms.common.e.a.b_2.g(parcel, header);
            break;
         case 2:
            resource = (com.google.android.gms.drive.q)com.google.android.gms.common.e.a.b_2.a(parcel, header, com.google.android.gms.drive.q.CREATOR);
            break;
         default:
            com.google.android.gms.common.e.a.b_2.b(parcel, header);
         }
      }

      // If the position after the loop is anything other than end, the last field ran past the
      // object, so the parse fails with c.
      if(parcel.dataPosition() != end) {
         throw new com.google.android.gms.common.e.a.c("Overread allowed size end=" + end, parcel);
      } else {
         return new n(versionCode, resource);
      }
   }

   public n[] a(int size) {
      return new n[size];
   }

   public Object createFromParcel(Parcel parcel) {
      return this.a(parcel);
   }

   public Object[] newArray(int size) {
      return this.a(size);
   }
}
