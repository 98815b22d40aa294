/*
 * Writes and reads an i object as a numbered-field parcel block holding a version code, a q
 * identifier and an e value in fields 1 to 3. The reader's case numbers must match the writer's,
 * and the Creator methods forward to the typed a overloads.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class bx
  implements Parcelable.Creator
{
  static void a(i request, Parcel parcel, int flags)
  {
    // The handle from this first call closes the block in the last call, so it brackets the three
    // field writes.
    int start = com.google.android.gms.common.e.a.d.a(parcel);
    com.google.android.gms.common.e.a.d.a(parcel, 1, request.a);
    com.google.android.gms.common.e.a.d.a(parcel, 2, request.b, flags, false);
    com.google.android.gms.common.e.a.d.a(parcel, 3, request.c, flags, false);
    com.google.android.gms.common.e.a.d.a(parcel, start);
  }

  public i a(Parcel parcel)
  {
    com.google.android.gms.drive.b.a.e metadata = null;
    int end = com.google.android.gms.common.e.a.b_2.b(parcel);
    int versionCode = 0;
    com.google.android.gms.drive.q driveId = null;
    // Any field absent from the parcel leaves its local at 0 or null when i is constructed, and a
    // repeated number keeps the last value read.
    while (parcel.dataPosition() < end)
    {
      int header = com.google.android.gms.common.e.a.b_2.a(parcel);
      switch (com.google.android.gms.common.e.a.b_2.a(header))
      {
      case 1:
        versionCode = com.google.android.gms.common.e.a.b_2.g(parcel, header);
        break;
      case 2:
        driveId = (com.google.android.gms.drive.q) com.google.android.gms.common.e.a.b_2.a(parcel, header,
            com.google.android.gms.drive.q.CREATOR);
        break;
      case 3:
        metadata = (com.google.android.gms.drive.b.a.e) com.google.android.gms.common.e.a.b_2.a(parcel, header,
            com.google.android.gms.drive.b.a.e.CREATOR);
        break;
      default:
        // Skip fields this reader does not know.
        com.google.android.gms.common.e.a.b_2.b(parcel, header);
        break;
      }
    }
    // Ending past end means a read crossed the block boundary, so this throws instead of building
    // a partial object.
    if (parcel.dataPosition() != end)
      throw new com.google.android.gms.common.e.a.c("Overread allowed size end=" + end, parcel);
    return new i(versionCode, driveId, metadata);
  }

  public i[] a(int size)
  {
    return new i[size];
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
