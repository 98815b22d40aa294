/*
 * Turns s objects into tagged Parcel fields and back: the static a writes value.a under number 1
 * and value.b under number 2, and a(Parcel) walks the fields up to end and builds a new s from
 * what it found. The numbers the writer uses must match the case labels in the reader, or values
 * land in the wrong constructor argument. createFromParcel and newArray are the Parcelable.Creator
 * entry points and only forward to the typed a methods.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.q;

public class ax implements Parcelable.Creator
{
    public ax()
    {
    }

    static void a(s value, Parcel parcel, int flags)
    {
        // The value returned here is passed to the closing call below, so the two calls must stay
        // paired around every field write.
        int start = com.google.android.gms.common.e.a.d.a(parcel);
        com.google.android.gms.common.e.a.d.a(parcel, 1, value.a);
        com.google.android.gms.common.e.a.d.a(parcel, 2, value.b, flags, false);
        com.google.android.gms.common.e.a.d.a(parcel, start);
    }

    public s a(Parcel parcel)
    {
        q item = null;
        int intValue = 0;
        int end = com.google.android.gms.common.e.a.b_2.b(parcel);
        do
        {
            // Fields are taken in whatever order they appear; if a number repeats, the later value
            // overwrites the earlier one.
            if (parcel.dataPosition() >= end)
                break;
            int header = com.google.android.gms.common.e.a.b_2.a(parcel);
            switch (com.google.android.gms.common.e.a.b_2.a(header))
            {
            case 1:
                intValue = com.google.android.gms.common.e.a.b_2.g(parcel, header);
                break;

            case 2:
                item = (q)com.google.android.gms.common.e.a.b_2.a(parcel, header, q.CREATOR);
                break;

            // Numbers other than 1 and 2 come here, so the loop goes on instead of failing on
            // them.
            default:
                com.google.android.gms.common.e.a.b_2.b(parcel, header);
                break;
            }
        }
        while (true);
        // A position past end means the read ran beyond this object's bounds, so c is thrown
        // rather than returning an s.
        if (parcel.dataPosition() != end)
        {
            throw new com.google.android.gms.common.e.a.c((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        } else
        {
            // Fields absent from the parcel keep their starting values, intValue 0 and item null.
            return new s(intValue, item);
        }
    }

    public s[] a(int size)
    {
        return new s[size];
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
