/*
 * Converts f, whose only written field is an int at id 1, to and from a Parcel.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.e.a.b_2;
import com.google.android.gms.common.e.a.c;
import com.google.android.gms.common.e.a.d;

public class bt implements Parcelable.Creator {
    static void a(f request, Parcel parcel, int parcelFlags) {
        int start = d.a(parcel);
        // Even with a single field, the write sits between the opening and closing d.a calls that
        // share start.
        d.a(parcel, 1, request.a);
        d.a(parcel, start);
    }

    public f a(Parcel parcel) {
        int size = b_2.b(parcel);
        // An empty field list leaves versionCode at 0, so it yields new f(0); every other id is
        // skipped.
        int versionCode = 0;
        while (parcel.dataPosition() < size) {
            int header = b_2.a(parcel);
            switch (b_2.a(header)) {
                case 1:
                    versionCode = b_2.g(parcel, header);
                    break;
                default:
                    // unknown field ids are skipped
                    b_2.b(parcel, header);
                    break;
            }
        }
        // Skipping unknown ids must still end exactly at size, or c is thrown.
        if (parcel.dataPosition() == size) {
            return new f(versionCode);
        }
        throw new c("Overread allowed size end=" + size, parcel);
    }

    public f[] a(int size) {
        return new f[size];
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
