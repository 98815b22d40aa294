/*
 * Writes and reads one h object as a numbered-field parcel block. The static writer emits fields 1
 * to 7, and the reader loops over the block and switches on each field's number. Both sides must
 * keep the same numbering, or round trips break. createFromParcel and newArray forward to the
 * typed a overloads, so the Android framework can build h instances and arrays.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class bw
  implements Parcelable.Creator
{
  static void a(h request, Parcel parcel, int flags)
  {
    // The value returned here is handed to the closing call at the end, so every field write must
    // sit between the two calls.
    int start = com.google.android.gms.common.e.a.d.a(parcel);
    com.google.android.gms.common.e.a.d.a(parcel, 1, request.a);
    com.google.android.gms.common.e.a.d.a(parcel, 2, request.b, flags, false);
    com.google.android.gms.common.e.a.d.a(parcel, 3, request.c, flags, false);
    com.google.android.gms.common.e.a.d.a(parcel, 4, request.d, flags, false);
    com.google.android.gms.common.e.a.d.a(parcel, 5, request.e, false);
    com.google.android.gms.common.e.a.d.a(parcel, 6, request.f);
    com.google.android.gms.common.e.a.d.a(parcel, 7, request.h, false);
    com.google.android.gms.common.e.a.d.a(parcel, start);
  }

  public h a(Parcel parcel)
  {
    // The locals start at false, null or 0, so a field missing from the parcel reaches the
    // constructor with that default; for example, a parcel without field 5 yields a null number.
    boolean flag = false;
    String text = null;
    int end = com.google.android.gms.common.e.a.b_2.b(parcel);
    Integer number = null;
    com.google.android.gms.drive.a_2 contents = null;
    com.google.android.gms.drive.b.a.e metadata = null;
    com.google.android.gms.drive.q driveId = null;
    int versionCode = 0;
    // Fields may arrive in any order, and a repeated number overwrites the earlier value, because
    // each case only reassigns its local.
    while (parcel.dataPosition() < end)
    {
      int header = com.google.android.gms.common.e.a.b_2.a(parcel);
      switch (com.google.android.gms.common.e.a.b_2.a(header))
      {
      case 1:
        versionCode = com.google.android.gms.common.e.a.b_2.g(parcel, header);
        continue;
      case 2:
        driveId = (com.google.android.gms.drive.q) com.google.android.gms.common.e.a.b_2.a(parcel, header,
            com.google.android.gms.drive.q.CREATOR);
        continue;
      case 3:
        metadata = (com.google.android.gms.drive.b.a.e) com.google.android.gms.common.e.a.b_2.a(parcel, header,
            com.google.android.gms.drive.b.a.e.CREATOR);
        continue;
      case 4:
        contents = (com.google.android.gms.drive.a_2) com.google.android.gms.common.e.a.b_2.a(parcel, header,
            com.google.android.gms.drive.a_2.CREATOR);
        continue;
      case 5:
        number = com.google.android.gms.common.e.a.b_2.h(parcel, header);
        continue;
      case 6:
        flag = com.google.android.gms.common.e.a.b_2.c(parcel, header);
        continue;
      case 7:
        text = com.google.android.gms.common.e.a.b_2.o(parcel, header);
        continue;
      default:
        // Skip fields this reader does not know.
        com.google.android.gms.common.e.a.b_2.b(parcel, header);
        continue;
      }
    }
    // Landing anywhere but exactly on end means the last field read crossed the block boundary, so
    // this throws instead of returning an object built from overrun data.
    if (parcel.dataPosition() != end)
      throw new com.google.android.gms.common.e.a.c("Overread allowed size end=" + end, parcel);
    return new h(versionCode, driveId, metadata, contents, number, flag, text);
  }

  public h[] a(int size)
  {
    return new h[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return a(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return a(size);
  }
}
