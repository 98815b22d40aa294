/*
 * Writes and reads an l object whose parcel block carries only field 1, the version code. The
 * Creator methods forward to the typed a overloads.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class cb
  implements Parcelable.Creator
{
  static void a(l request, Parcel parcel, int flags)
  {
    // The returned value closes the block in the call below, so any added field would go between
    // these two calls.
    int start = com.google.android.gms.common.e.a.d.a(parcel);
    com.google.android.gms.common.e.a.d.a(parcel, 1, request.a);
    com.google.android.gms.common.e.a.d.a(parcel, start);
  }

  public l a(Parcel parcel)
  {
    int end = com.google.android.gms.common.e.a.b_2.b(parcel);
    int versionCode = 0;
    // A block holding no field 1, including one with no fields at all, produces an l with version
    // code 0.
    while (parcel.dataPosition() < end)
    {
      int header = com.google.android.gms.common.e.a.b_2.a(parcel);
      switch (com.google.android.gms.common.e.a.b_2.a(header))
      {
      case 1:
        versionCode = com.google.android.gms.common.e.a.b_2.g(parcel, header);
        continue;
      default:
        // Skip fields this reader does not know.
        com.google.android.gms.common.e.a.b_2.b(parcel, header);
        continue;
      }
    }
    if (parcel.dataPosition() != end)
      throw new com.google.android.gms.common.e.a.c("Overread allowed size end=" + end, parcel);
    return new l(versionCode);
  }

  public l[] a(int size)
  {
    return new l[size];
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
