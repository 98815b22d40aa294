/*
 * Writes and reads a k object whose parcel block carries a version code in field 1 and a q
 * identifier in field 2. The Creator methods forward to the typed a overloads.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class ca
  implements Parcelable.Creator
{
  static void a(k request, Parcel parcel, int flags)
  {
    // This call's result is passed to the closing call, so the two field writes must stay between
    // them.
    int start = com.google.android.gms.common.e.a.d.a(parcel);
    com.google.android.gms.common.e.a.d.a(parcel, 1, request.a);
    com.google.android.gms.common.e.a.d.a(parcel, 2, request.b, flags, false);
    com.google.android.gms.common.e.a.d.a(parcel, start);
  }

  public k a(Parcel parcel)
  {
    int end = com.google.android.gms.common.e.a.b_2.b(parcel);
    int versionCode = 0;
    com.google.android.gms.drive.q driveId = null;
    // A parcel without field 2 yields a k built with a null driveId, and a repeated number keeps
    // the last value read.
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
      default:
        // Skip fields this reader does not know.
        com.google.android.gms.common.e.a.b_2.b(parcel, header);
        continue;
      }
    }
    // Finishing beyond end signals an overrun and throws.
    if (parcel.dataPosition() != end)
      throw new com.google.android.gms.common.e.a.c("Overread allowed size end=" + end, parcel);
    return new k(versionCode, driveId);
  }

  public k[] a(int size)
  {
    return new k[size];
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
