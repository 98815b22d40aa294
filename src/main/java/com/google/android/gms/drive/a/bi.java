/*
 * Turns ad objects into Parcel fields and back: value.a as number 1 and the object value.b as
 * number 2, with flags passed only for the object. a(Parcel) matches fields by number until the
 * position reaches end, then builds ad(intValue, item). Ending past end throws the fully qualified
 * common exception c, whose simple name is taken by the import. The Creator overrides only forward
 * to the typed a methods.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.c.c;

/**
 * Here c is the imported drive.c type.
 */
public class bi
    implements Parcelable.Creator
{

    public bi()
    {
    }

    static void a(ad value, Parcel parcel, int flags)
    {
        // The returned value is passed to the closing call, which must follow both field writes.
        int start = com.google.android.gms.common.e.a.d.a(parcel);
        com.google.android.gms.common.e.a.d.a(parcel, 1, value.a);
        com.google.android.gms.common.e.a.d.a(parcel, 2, value.b, flags, false);
        com.google.android.gms.common.e.a.d.a(parcel, start);
    }

    public ad a(Parcel parcel)
    {
        c item = null;
        int end = com.google.android.gms.common.e.a.b_2.b(parcel);
        int intValue = 0;
        do
        {
            // Order in the parcel does not matter; for a repeated number the last value wins.
            if (parcel.dataPosition() >= end)
                break;
            int header = com.google.android.gms.common.e.a.b_2.a(parcel);
            switch (com.google.android.gms.common.e.a.b_2.a(header))
            {
            case 1:
                intValue = com.google.android.gms.common.e.a.b_2.g(parcel, header);
                break;

            case 2:
                // The object is read back through c.CREATOR, so it must match what that type
                // writes.
                item = (c)com.google.android.gms.common.e.a.b_2.a(parcel, header, c.CREATOR);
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
            // Absent fields give 0 and null, so an empty parcel yields ad(0, null).
            return new ad(intValue, item);
        }
    }

    public ad[] a(int size)
    {
        return new ad[size];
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
