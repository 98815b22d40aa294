/*
 * Parcel creator for m that writes and reads three fields by numbered id: 1 is the int a, 2 is the
 * String b and 3 is the boolean c. The writer takes a start position before the fields and passes
 * it back afterwards. The reader finds the object's end, walks the field headers up to it and then
 * builds m through its version-code constructor.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class ed implements Parcelable.Creator {
   static void a(m value, Parcel parcel, int flags) {
      int start = com.google.android.gms.common.e.a.d.a(parcel);
      com.google.android.gms.common.e.a.d.a(parcel, 1, value.a);
      com.google.android.gms.common.e.a.d.a(parcel, 2, value.b, false);
      com.google.android.gms.common.e.a.d.a(parcel, 3, value.c);
      com.google.android.gms.common.e.a.d.a(parcel, start);
   }

   public m a(Parcel parcel) {
      int end = com.google.android.gms.common.e.a.b_2.b(parcel);
      // A field absent from the parcel keeps its default here, so m gets version 0, a null name or
      // false.
      boolean flag = false;
      String name = null;
      int versionCode = 0;

      // Reads fields by id until the end of the object; unknown ids are skipped.
      while(parcel.dataPosition() < end) {
         int header = com.google.android.gms.common.e.a.b_2.a(parcel);
         switch(com.google.android.gms.common.e.a.b_2.a(header)) {
         case 1:
            versionCode = com.google.android.gms.common.e.a.b_2.g(parcel, header);
            break;
         case 2:
            name = com.google.android.gms.common.e.a.b_2.o(parcel, header);
            break;
         case 3:
            flag = com.google.android.gms.common.e.a.b_2.c(parcel, header);
            break;
         default:
            com.google.android.gms.common.e.a.b_2.b(parcel, header);
         }
      }

      // The loop stops once the position reaches or passes end. If it lands past end, for example
      // at 44 with end 40, a field overran the object and this throws c.
      if(parcel.dataPosition() != end) {
         throw new com.google.android.gms.common.e.a.c("Overread allowed size end=" + end, parcel);
      } else {
         return new m(versionCode, name, flag);
      }
   }

   public m[] a(int size) {
      return new m[size];
   }

   public Object createFromParcel(Parcel parcel) {
      return this.a(parcel);
   }

   public Object[] newArray(int size) {
      return this.a(size);
   }
}
