/*
 * Turns ac objects into four numbered Parcel fields and back: value.a as 1, value.b as 2 read back
 * as a String, value.c as 3 read back as a String array, and value.d as 4 read through q.CREATOR.
 * a(Parcel) loops until the position reaches end, assigns by number and builds ac(intValue, text,
 * texts, item). Ending past end throws c. The Creator overrides only forward to the typed a
 * methods.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.q;

public class bh
    implements Parcelable.Creator
{

    public bh()
    {
    }

    static void a(ac value, Parcel parcel, int flags)
    {
        // The returned value goes to the closing call, which must stay after all four writes.
        int start = com.google.android.gms.common.e.a.d.a(parcel);
        com.google.android.gms.common.e.a.d.a(parcel, 1, value.a);
        // The String and String array writes take only false; flags is passed only for the object
        // in field 4.
        com.google.android.gms.common.e.a.d.a(parcel, 2, value.b, false);
        com.google.android.gms.common.e.a.d.a(parcel, 3, value.c, false);
        com.google.android.gms.common.e.a.d.a(parcel, 4, value.d, flags, false);
        com.google.android.gms.common.e.a.d.a(parcel, start);
    }

    public ac a(Parcel parcel)
    {
        q item = null;
        int end = com.google.android.gms.common.e.a.b_2.b(parcel);
        int intValue = 0;
        String texts[] = null;
        String text = null;
        do
        {
            // Fields may come in any order; a repeated number overwrites its earlier value.
            if (parcel.dataPosition() >= end)
                break;
            int header = com.google.android.gms.common.e.a.b_2.a(parcel);
            switch (com.google.android.gms.common.e.a.b_2.a(header))
            {
            case 1:
                intValue = com.google.android.gms.common.e.a.b_2.g(parcel, header);
                break;

            case 2:
                text = com.google.android.gms.common.e.a.b_2.o(parcel, header);
                break;

            case 3:
                texts = com.google.android.gms.common.e.a.b_2.A(parcel, header);
                break;

            case 4:
                item = (q)com.google.android.gms.common.e.a.b_2.a(parcel, header, q.CREATOR);
                break;

            // Numbers other than 1 to 4 come here, so reading goes on.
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
            // Missing fields stay at 0 or null, so a parcel holding only field 2 gives ac(0, text,
            // null, null).
            return new ac(intValue, text, texts, item);
        }
    }

    public ac[] a(int size)
    {
        return new ac[size];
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
