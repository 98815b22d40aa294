/*
 * Holds an int, a long and a q in final package-private fields and leaves the Parcel work to bo:
 * CREATOR is a bo, and writeToParcel forwards to bo's static a.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.q;

public class b_2
    implements com.google.android.gms.common.e.a.a_2
{

    public static final Parcelable.Creator CREATOR = new bo();
    final q c;
    final long b;
    final int a;

    b_2(int intValue, long longValue, q item)
    {
        a = intValue;
        b = longValue;
        c = item;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        bo.a(this, parcel, flags);
    }

}
