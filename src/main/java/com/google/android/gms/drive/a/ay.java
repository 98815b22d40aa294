/*
 * Turns t objects into four numbered Parcel fields and back: the ints value.a and value.b go out
 * as 1 and 2, and the objects value.c and value.d as 3 and 4, which are read back through the
 * CREATOR of a_2 and of e. The static a writes; a(Parcel) loops until the position reaches end and
 * then passes the values to the t constructor in number order. The Creator overrides only forward
 * to these typed methods.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.events.a_2;
import com.google.android.gms.drive.events.e;

public class ay
    implements Parcelable.Creator
{

    public ay()
    {
    }

    static void a(t value, Parcel parcel, int flags)
    {
        // The value returned here is passed to the closing call, so that call must stay last,
        // after all four field writes.
        int start = com.google.android.gms.common.e.a.d.a(parcel);
        com.google.android.gms.common.e.a.d.a(parcel, 1, value.a);
        com.google.android.gms.common.e.a.d.a(parcel, 2, value.b);
        // Only the two object fields receive flags; the int fields are written without it.
        com.google.android.gms.common.e.a.d.a(parcel, 3, value.c, flags, false);
        com.google.android.gms.common.e.a.d.a(parcel, 4, value.d, flags, false);
        com.google.android.gms.common.e.a.d.a(parcel, start);
    }

    public t a(Parcel parcel)
    {
        int secondInt = 0;
        e secondItem = null;
        int end = com.google.android.gms.common.e.a.b_2.b(parcel);
        int firstInt = 0;
        a_2 firstItem = null;
        do
        {
            // Fields may come in any order; a repeated number keeps only its last value.
            if (parcel.dataPosition() >= end)
                break;
            int header = com.google.android.gms.common.e.a.b_2.a(parcel);
            switch (com.google.android.gms.common.e.a.b_2.a(header))
            {
            case 1:
                firstInt = com.google.android.gms.common.e.a.b_2.g(parcel, header);
                break;

            case 2:
                secondInt = com.google.android.gms.common.e.a.b_2.g(parcel, header);
                break;

            case 3:
                firstItem = (a_2)com.google.android.gms.common.e.a.b_2.a(parcel, header, a_2.CREATOR);
                break;

            case 4:
                secondItem = (e)com.google.android.gms.common.e.a.b_2.a(parcel, header, e.CREATOR);
                break;

            // Numbers 1 to 4 have cases; any other number comes here and reading goes on.
            default:
                com.google.android.gms.common.e.a.b_2.b(parcel, header);
                break;
            }
        } while (true);
        // Ending past end means more was read than this object holds, and c is thrown instead of
        // returning a t.
        if (parcel.dataPosition() != end)
        {
            throw new com.google.android.gms.common.e.a.c((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        } else
        {
            // Example: a parcel holding only field 1 with 5 and field 3 with an a_2 gives t(5, 0,
            // thatItem, null), since missing fields keep 0 or null.
            return new t(firstInt, secondInt, firstItem, secondItem);
        }
    }

    public t[] a(int size)
    {
        return new t[size];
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
