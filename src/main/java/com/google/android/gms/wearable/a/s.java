/*
 * Writes and reads r objects in a tagged layout: the writer opens a block, stores five fields
 * under ids 1 to 5 and closes it, while the reader walks field headers up to the block end and
 * routes each by id. Because fields are matched by id, their order does not matter and unknown ids
 * are skipped.
 */
package com.google.android.gms.wearable.a;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.e.a.b_2;
import com.google.android.gms.common.e.a.c;
import com.google.android.gms.common.e.a.d;

public class s implements Parcelable.Creator {
   // Writes the fields as numbered entries inside one size-prefixed block.
   static void a(r event, Parcel parcel, int flags) {
      // The returned start position must be handed to the closing call after the last field, or
      // the block is left unfinished.
      int start = d.a(parcel);
      d.a(parcel, 1, event.a);
      d.a(parcel, 2, event.a());
      d.a(parcel, 3, event.b(), false);
      d.a(parcel, 4, event.c(), false);
      d.a(parcel, 5, event.d(), false);
      d.a(parcel, start);
   }

   public r a(Parcel parcel) {
      // Fields absent from the parcel keep these defaults, null or 0.
      byte[] data = null;
      String source = null;
      int id = 0;
      int version = 0;
      int end = b_2.b(parcel);
      String path = null;

      while(parcel.dataPosition() < end) {
         int header = b_2.a(parcel);
         switch(b_2.a(header)) {
         case 1:
            version = b_2.g(parcel, header);
            break;
         case 2:
            id = b_2.g(parcel, header);
            break;
         case 3:
            path = b_2.o(parcel, header);
            break;
         case 4:
            data = b_2.r(parcel, header);
            break;
         case 5:
            source = b_2.o(parcel, header);
            break;
         default:
            b_2.b(parcel, header);
         }
      }

      // Reading a field can overshoot the end; for example end 100 with a last field running to
      // 104 leaves position 104, which throws instead of returning a partly read object.
      if(parcel.dataPosition() == end) {
         return new r(version, id, path, data, source);
      } else {
         throw new c("Overread allowed size end=" + end, parcel);
      }
   }

   public r[] a(int size) {
      return new r[size];
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      return this.a(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return this.a(size);
   }
}
