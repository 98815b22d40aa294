/*
 * Converts this package's c to and from a Parcel through its accessors a() and b(): id 1 is an int
 * read into statusCode, and id 2 is a list read with b_2.B. The thrown exception is named in full,
 * because plain c in this file means the package's own type.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.e.a.b_2;
import com.google.android.gms.common.e.a.d;

import java.util.ArrayList;

public class bq implements Parcelable.Creator {
    static void a(c result, Parcel parcel, int parcelFlags) {
        int start = d.a(parcel);
        d.a(parcel, 1, result.a());
        // Unlike the other writers, this one passes no parcelFlags and reads the values through
        // methods instead of fields.
        d.a(parcel, 2, result.b(), false);
        d.a(parcel, start);
    }

    public c a(Parcel parcel) {
        int size = b_2.b(parcel);
        int statusCode = 0;
        // A missing field 2 leaves the list null, so new c(code, null) is built.
        ArrayList arrayList = null;
        while (parcel.dataPosition() < size) {
            int header = b_2.a(parcel);
            switch (b_2.a(header)) {
                case 1:
                    statusCode = b_2.g(parcel, header);
                    break;
                case 2:
                    arrayList = b_2.B(parcel, header);
                    break;
                default:
                    // unknown field ids are skipped
                    b_2.b(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == size) {
            return new c(statusCode, arrayList);
        }
        throw new com.google.android.gms.common.e.a.c("Overread allowed size end=" + size, parcel);
    }

    public c[] a(int size) {
        return new c[size];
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
