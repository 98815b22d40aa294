/*
 * Turns z objects into Parcel fields and back: value.a as number 1 and the object value.b as
 * number 2, which is read through aa.CREATOR. a(Parcel) matches fields by number until the
 * position reaches end, then builds z(intValue, item). The Creator overrides only forward to the
 * typed a methods.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.aa;

public class be
    implements Parcelable.Creator
{

    public be()
    {
    }

    static void a(z value, Parcel parcel, int flags)
    {
        // The returned value is passed to the closing call, which must stay after both field
        // writes.
        int start = com.google.android.gms.common.e.a.d.a(parcel);
        com.google.android.gms.common.e.a.d.a(parcel, 1, value.a);
        com.google.android.gms.common.e.a.d.a(parcel, 2, value.b, flags, false);
        com.google.android.gms.common.e.a.d.a(parcel, start);
    }

    public z a(Parcel parcel)
    {
        // aa here is the imported drive.aa; the single-type import hides the aa of this package
        // that bf reads and writes.
        aa item = null;
        int end = com.google.android.gms.common.e.a.b_2.b(parcel);
        int intValue = 0;
        do
        {
            // Fields may come in any order; a repeated number keeps its last value.
            if (parcel.dataPosition() >= end)
                break;
            int header = com.google.android.gms.common.e.a.b_2.a(parcel);
            switch (com.google.android.gms.common.e.a.b_2.a(header))
            {
            case 1:
                intValue = com.google.android.gms.common.e.a.b_2.g(parcel, header);
                break;

            case 2:
                item = (aa)com.google.android.gms.common.e.a.b_2.a(parcel, header, aa.CREATOR);
                break;

            // Numbers other than 1 and 2 come here and the loop goes on.
            default:
                com.google.android.gms.common.e.a.b_2.b(parcel, header);
                break;
            }
        } while (true);
        if (parcel.dataPosition() != end)
        {
            throw new com.google.android.gms.common.e.a.c((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        } else
        {
            // Absent fields give 0 and null, so an empty parcel yields z(0, null).
            return new z(intValue, item);
        }
    }

    public z[] a(int size)
    {
        return new z[size];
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
