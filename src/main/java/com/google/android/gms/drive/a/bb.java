/*
 * Turns x objects into Parcel fields and back: value.a goes out as number 1 and the object value.b
 * as number 2, with flags passed on for the object only. a(Parcel) assigns by number until the
 * position reaches end, then builds x(intValue, item). Ending past end throws c instead. The
 * Creator overrides only forward to the typed a methods.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.b.a.e;

/**
 * Here e is the imported drive.b.a type, not a type from this package.
 */
public class bb
    implements Parcelable.Creator
{

    public bb()
    {
    }

    static void a(x value, Parcel parcel, int flags)
    {
        // The returned value is passed to the closing call, which must come after both field
        // writes.
        int start = com.google.android.gms.common.e.a.d.a(parcel);
        com.google.android.gms.common.e.a.d.a(parcel, 1, value.a);
        com.google.android.gms.common.e.a.d.a(parcel, 2, value.b, flags, false);
        com.google.android.gms.common.e.a.d.a(parcel, start);
    }

    public x a(Parcel parcel)
    {
        e item = null;
        int end = com.google.android.gms.common.e.a.b_2.b(parcel);
        int intValue = 0;
        do
        {
            // Order in the parcel does not matter; a number that repeats keeps only its last
            // value.
            if (parcel.dataPosition() >= end)
                break;
            int header = com.google.android.gms.common.e.a.b_2.a(parcel);
            switch (com.google.android.gms.common.e.a.b_2.a(header))
            {
            case 1:
                intValue = com.google.android.gms.common.e.a.b_2.g(parcel, header);
                break;

            case 2:
                // The object is read back through e.CREATOR, so whatever e writes must match what
                // this reader expects.
                item = (e)com.google.android.gms.common.e.a.b_2.a(parcel, header, e.CREATOR);
                break;

            // Numbers other than 1 and 2 come here, so reading goes on past them.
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
            // Missing fields stay 0 and null, so an empty parcel gives x(0, null).
            return new x(intValue, item);
        }
    }

    public x[] a(int size)
    {
        return new x[size];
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
