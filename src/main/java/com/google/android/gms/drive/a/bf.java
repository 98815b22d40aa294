/*
 * Turns this package's aa objects into Parcel fields and back: value.a as number 1, and value.b as
 * number 2, which the reader takes as a boolean. a(Parcel) loops until the position reaches end
 * and builds aa(intValue, flag). Ending past end throws c. The Creator overrides only forward to
 * the typed a methods.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class bf
    implements Parcelable.Creator
{

    public bf()
    {
    }

    static void a(aa value, Parcel parcel, int flags)
    {
        // The returned value goes to the closing call, which must stay after both writes.
        int start = com.google.android.gms.common.e.a.d.a(parcel);
        com.google.android.gms.common.e.a.d.a(parcel, 1, value.a);
        com.google.android.gms.common.e.a.d.a(parcel, 2, value.b);
        com.google.android.gms.common.e.a.d.a(parcel, start);
    }

    public aa a(Parcel parcel)
    {
        boolean flag = false;
        int end = com.google.android.gms.common.e.a.b_2.b(parcel);
        int intValue = 0;
        do
        {
            // Fields are matched by number; if one repeats, the later value wins.
            if (parcel.dataPosition() >= end)
                break;
            int header = com.google.android.gms.common.e.a.b_2.a(parcel);
            switch (com.google.android.gms.common.e.a.b_2.a(header))
            {
            case 1:
                intValue = com.google.android.gms.common.e.a.b_2.g(parcel, header);
                break;

            case 2:
                flag = com.google.android.gms.common.e.a.b_2.c(parcel, header);
                break;

            // Numbers other than 1 and 2 come here, so reading goes on.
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
            // Example: a parcel holding only field 1 with 7 gives aa(7, false).
            return new aa(intValue, flag);
        }
    }

    public aa[] a(int size)
    {
        return new aa[size];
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
