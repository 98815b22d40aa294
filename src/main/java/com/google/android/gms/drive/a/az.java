/*
 * Turns u objects into Parcel fields and back: value.a as number 1, value.b as an object under 2,
 * and value.c as number 3, which the reader takes as a boolean. a(Parcel) loops to end, assigns by
 * number and builds u(intValue, item, flag). The Creator overrides only forward to the typed a
 * methods.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.c.c;

public class az
    implements Parcelable.Creator
{

    public az()
    {
    }

    static void a(u value, Parcel parcel, int flags)
    {
        // The returned value is passed to the closing call, which must follow all three field
        // writes.
        int start = com.google.android.gms.common.e.a.d.a(parcel);
        com.google.android.gms.common.e.a.d.a(parcel, 1, value.a);
        com.google.android.gms.common.e.a.d.a(parcel, 2, value.b, flags, false);
        com.google.android.gms.common.e.a.d.a(parcel, 3, value.c);
        com.google.android.gms.common.e.a.d.a(parcel, start);
    }

    public u a(Parcel parcel)
    {
        c item = null;
        boolean flag = false;
        int end = com.google.android.gms.common.e.a.b_2.b(parcel);
        int intValue = 0;
        do
        {
            if (parcel.dataPosition() >= end)
                break;
            int header = com.google.android.gms.common.e.a.b_2.a(parcel);
            switch (com.google.android.gms.common.e.a.b_2.a(header))
            {
            case 1:
                intValue = com.google.android.gms.common.e.a.b_2.g(parcel, header);
                break;

            case 2:
                // Here c is the imported common.c type, and c.a is passed where the other readers
                // pass a CREATOR field.
                item = (c)com.google.android.gms.common.e.a.b_2.a(parcel, header, c.a);
                break;

            case 3:
                flag = com.google.android.gms.common.e.a.b_2.c(parcel, header);
                break;

            // Numbers other than 1, 2 and 3 come here, so reading goes on past them.
            default:
                com.google.android.gms.common.e.a.b_2.b(parcel, header);
                break;
            }
        } while (true);
        if (parcel.dataPosition() != end)
        {
            // The exception is written fully qualified because the simple name c already belongs
            // to the imported type.
            throw new com.google.android.gms.common.e.a.c((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        } else
        {
            // Missing fields keep their defaults, so an empty parcel gives u(0, null, false).
            return new u(intValue, item, flag);
        }
    }

    public u[] a(int size)
    {
        return new u[size];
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
