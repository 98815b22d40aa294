/*
 * Turns v objects into Parcel fields and back: value.a is number 1 and the object value.b is
 * number 2, read back through c.a from the imported common.c type. a(Parcel) loops until the
 * position reaches end, then builds v(intValue, item). Writer numbers must match the reader's case
 * labels. The Creator overrides only forward to the typed a methods.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.c.c;

public class ba
    implements Parcelable.Creator
{

    public ba()
    {
    }

    static void a(v value, Parcel parcel, int flags)
    {
        // The returned value is passed to the closing call, so that call must stay after both
        // field writes.
        int start = com.google.android.gms.common.e.a.d.a(parcel);
        com.google.android.gms.common.e.a.d.a(parcel, 1, value.a);
        com.google.android.gms.common.e.a.d.a(parcel, 2, value.b, flags, false);
        com.google.android.gms.common.e.a.d.a(parcel, start);
    }

    public v a(Parcel parcel)
    {
        c item = null;
        int end = com.google.android.gms.common.e.a.b_2.b(parcel);
        int intValue = 0;
        do
        {
            // Fields may come in any order; for a repeated number the last value wins.
            if (parcel.dataPosition() >= end)
                break;
            int header = com.google.android.gms.common.e.a.b_2.a(parcel);
            switch (com.google.android.gms.common.e.a.b_2.a(header))
            {
            case 1:
                intValue = com.google.android.gms.common.e.a.b_2.g(parcel, header);
                break;

            case 2:
                item = (c)com.google.android.gms.common.e.a.b_2.a(parcel, header, c.a);
                break;

            // Numbers other than 1 and 2 come here and the loop goes on.
            default:
                com.google.android.gms.common.e.a.b_2.b(parcel, header);
                break;
            }
        } while (true);
        if (parcel.dataPosition() != end)
        {
            // The exception class is written fully qualified because c names the imported type in
            // this file.
            throw new com.google.android.gms.common.e.a.c((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        } else
        {
            // An absent field leaves intValue at 0 or item at null.
            return new v(intValue, item);
        }
    }

    public v[] a(int size)
    {
        return new v[size];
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
