/*
 * Converts ae objects to and from a Parcel as numbered fields: ids 1 and 3 are ints, and id 2 is a
 * q read through q.CREATOR. The static writer and the reader share these ids, so a new field needs
 * both a matching write call and a matching case label.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.e.a.b_2;
import com.google.android.gms.common.e.a.c;
import com.google.android.gms.common.e.a.d;
import com.google.android.gms.drive.q;

public class bj implements Parcelable.Creator {
    static void a(ae request, Parcel parcel, int parcelFlags) {
        int start = d.a(parcel);
        d.a(parcel, 1, request.a);
        d.a(parcel, 2, request.b, parcelFlags, false);
        d.a(parcel, 3, request.c);
        d.a(parcel, start);
    }

    public ae a(Parcel parcel) {
        // Defaults stay when a field id is absent, so a parcel holding only field 1 yields new
        // ae(version, null, 0); if an id repeats, the later value wins.
        int flags = 0;
        q item = null;
        int size = b_2.b(parcel);
        int versionCode = 0;
        while (parcel.dataPosition() < size) {
            int header = b_2.a(parcel);
            switch (b_2.a(header)) {
                case 1:
                    versionCode = b_2.g(parcel, header);
                    break;
                case 2:
                    item = (q) b_2.a(parcel, header, q.CREATOR);
                    break;
                case 3:
                    flags = b_2.g(parcel, header);
                    break;
                default:
                    // unknown field ids are skipped
                    b_2.b(parcel, header);
                    break;
            }
        }
        // The read position must land exactly on size; ending past it throws c with that size in
        // the message instead of returning an ae.
        if (parcel.dataPosition() == size) {
            return new ae(versionCode, item, flags);
        }
        throw new c("Overread allowed size end=" + size, parcel);
    }

    public ae[] a(int size) {
        return new ae[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return a(size);
    }
}
