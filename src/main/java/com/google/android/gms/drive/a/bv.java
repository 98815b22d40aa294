/*
 * Converts g to and from a Parcel with six ids: 1 an int version, 2 an e, 3 an int, 4 a String, 5
 * a q, and 6 an Integer. Fields 2 and 5 are parcelables written with the caller's parcelFlags; the
 * String and the Integer are written without them.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.e.a.b_2;
import com.google.android.gms.common.e.a.c;
import com.google.android.gms.common.e.a.d;
import com.google.android.gms.drive.b.a.e;
import com.google.android.gms.drive.q;

public class bv implements Parcelable.Creator {
    static void a(g request, Parcel parcel, int parcelFlags) {
        int start = d.a(parcel);
        d.a(parcel, 1, request.a);
        d.a(parcel, 2, request.b, parcelFlags, false);
        d.a(parcel, 3, request.c);
        d.a(parcel, 4, request.d, false);
        d.a(parcel, 5, request.e, parcelFlags, false);
        d.a(parcel, 6, request.f, false);
        d.a(parcel, start);
    }

    public g a(Parcel parcel) {
        int flags = 0;
        // num is an Integer read with b_2.h, so an absent field 6 reaches g as null rather than 0,
        // while the int at field 3 defaults to 0.
        Integer num = null;
        int size = b_2.b(parcel);
        // Here item holds field 5 and item2 holds field 2, so the constructor receives item2
        // second and item fifth.
        q item = null;
        String name = null;
        e item2 = null;
        int versionCode = 0;
        while (parcel.dataPosition() < size) {
            int header = b_2.a(parcel);
            switch (b_2.a(header)) {
                case 1:
                    versionCode = b_2.g(parcel, header);
                    break;
                case 2:
                    item2 = (e) b_2.a(parcel, header, e.CREATOR);
                    break;
                case 3:
                    flags = b_2.g(parcel, header);
                    break;
                case 4:
                    name = b_2.o(parcel, header);
                    break;
                case 5:
                    item = (q) b_2.a(parcel, header, q.CREATOR);
                    break;
                case 6:
                    num = b_2.h(parcel, header);
                    break;
                default:
                    // unknown field ids are skipped
                    b_2.b(parcel, header);
                    break;
            }
        }
        // The position must match size exactly before g is built from the six values.
        if (parcel.dataPosition() == size) {
            return new g(versionCode, item2, flags, name, item, num);
        }
        throw new c("Overread allowed size end=" + size, parcel);
    }

    public g[] a(int size) {
        return new g[size];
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
