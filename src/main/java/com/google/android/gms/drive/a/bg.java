/*
 * Turns ab objects into three numbered Parcel fields and back: value.a as 1, the object value.b as
 * 2 read through q.CREATOR, and value.c as 3. a(Parcel) assigns by number until the position
 * reaches end, then calls ab(firstInt, item, secondInt), so the argument order follows the field
 * numbers. Ending past end throws c. The Creator overrides only forward to the typed a methods.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.q;

public class bg
    implements Parcelable.Creator
{

    public bg()
    {
    }

    static void a(ab value, Parcel parcel, int flags)
    {
        // The returned value is passed to the closing call, which must come after all three
        // writes.
        int start = com.google.android.gms.common.e.a.d.a(parcel);
        com.google.android.gms.common.e.a.d.a(parcel, 1, value.a);
        // Only the object field receives flags; both int fields are written without it.
        com.google.android.gms.common.e.a.d.a(parcel, 2, value.b, flags, false);
        com.google.android.gms.common.e.a.d.a(parcel, 3, value.c);
        com.google.android.gms.common.e.a.d.a(parcel, start);
    }

    public ab a(Parcel parcel)
    {
        int secondInt = 0;
        int end = com.google.android.gms.common.e.a.b_2.b(parcel);
        q item = null;
        int firstInt = 0;
        do
        {
            // Fields may arrive in any order; a repeated number keeps its last value.
            if (parcel.dataPosition() >= end)
                break;
            int header = com.google.android.gms.common.e.a.b_2.a(parcel);
            switch (com.google.android.gms.common.e.a.b_2.a(header))
            {
            case 1:
                firstInt = com.google.android.gms.common.e.a.b_2.g(parcel, header);
                break;

            case 2:
                item = (q)com.google.android.gms.common.e.a.b_2.a(parcel, header, q.CREATOR);
                break;

            case 3:
                secondInt = com.google.android.gms.common.e.a.b_2.g(parcel, header);
                break;

            // Numbers other than 1, 2 and 3 come here and the loop goes on.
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
            // Example: fields 1 with 4 and 3 with 9 but no 2 give ab(4, null, 9).
            return new ab(firstInt, item, secondInt);
        }
    }

    public ab[] a(int size)
    {
        return new ab[size];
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
