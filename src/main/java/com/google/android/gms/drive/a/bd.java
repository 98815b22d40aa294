/*
 * Turns y objects into Parcel fields and back: the write side reads y through its accessors a()
 * and b() instead of fields, tagging them 1 and 2, and a(Parcel) reads an int and an ArrayList
 * back and builds y(intValue, list). Fields are matched by number until the position reaches end.
 * The Creator overrides only forward to the typed a methods.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class bd
    implements Parcelable.Creator
{

    public bd()
    {
    }

    static void a(y value, Parcel parcel, int flags)
    {
        // The returned value is passed to the closing call, which must follow both writes.
        int start = com.google.android.gms.common.e.a.d.a(parcel);
        com.google.android.gms.common.e.a.d.a(parcel, 1, value.a());
        // The list field takes no flags argument, only false.
        com.google.android.gms.common.e.a.d.a(parcel, 2, value.b(), false);
        com.google.android.gms.common.e.a.d.a(parcel, start);
    }

    public y a(Parcel parcel)
    {
        ArrayList list = null;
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
                // The list comes back as a raw ArrayList, so its element type is not checked here.
                list = com.google.android.gms.common.e.a.b_2.B(parcel, header);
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
            // With no field 2 present, list stays null and y gets null.
            return new y(intValue, list);
        }
    }

    public y[] a(int size)
    {
        return new y[size];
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
