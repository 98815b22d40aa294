/*
 * Converts this package's d, which has six fields, to and from a Parcel: id 1 is an int, ids 2 to
 * 4 are the parcelables q, e and a_2, id 5 is a boolean, and id 6 is a String. The type is written
 * fully qualified because plain d in this file means the imported
 * com.google.android.gms.common.e.a.d used by the writer.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.e.a.b_2;
import com.google.android.gms.common.e.a.c;
import com.google.android.gms.common.e.a.d;
import com.google.android.gms.drive.a_2;
import com.google.android.gms.drive.b.a.e;
import com.google.android.gms.drive.q;

public class br implements Parcelable.Creator {
    static void a(com.google.android.gms.drive.a.d request, Parcel parcel, int parcelFlags) {
        int start = d.a(parcel);
        d.a(parcel, 1, request.a);
        d.a(parcel, 2, request.b, parcelFlags, false);
        d.a(parcel, 3, request.c, parcelFlags, false);
        d.a(parcel, 4, request.d, parcelFlags, false);
        d.a(parcel, 5, request.e);
        d.a(parcel, 6, request.f, false);
        d.a(parcel, start);
    }

    /**
     * Absent ids keep their defaults: false for the boolean, 0 for the version, and null for the
     * string and all three parcelables.
     */
    public com.google.android.gms.drive.a.d a(Parcel parcel) {
        boolean overwrite = false;
        String name = null;
        int size = b_2.b(parcel);
        // The local names run backwards from the ids: item holds id 4, item2 holds id 3, and item3
        // holds id 2.
        a_2 item = null;
        e item2 = null;
        q item3 = null;
        int versionCode = 0;
        while (parcel.dataPosition() < size) {
            int header = b_2.a(parcel);
            switch (b_2.a(header)) {
                case 1:
                    versionCode = b_2.g(parcel, header);
                    break;
                case 2:
                    item3 = (q) b_2.a(parcel, header, q.CREATOR);
                    break;
                case 3:
                    item2 = (e) b_2.a(parcel, header, e.CREATOR);
                    break;
                case 4:
                    item = (a_2) b_2.a(parcel, header, a_2.CREATOR);
                    break;
                case 5:
                    overwrite = b_2.c(parcel, header);
                    break;
                case 6:
                    name = b_2.o(parcel, header);
                    break;
                default:
                    // unknown field ids are skipped
                    b_2.b(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == size) {
            // Arguments go in id order 1 to 6, which puts item3, item2 and item in that sequence.
            return new com.google.android.gms.drive.a.d(versionCode, item3, item2, item, overwrite, name);
        }
        // Reading past size ends here, with c carrying that size.
        throw new c("Overread allowed size end=" + size, parcel);
    }

    public com.google.android.gms.drive.a.d[] a(int size) {
        return new com.google.android.gms.drive.a.d[size];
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
