/*
 * Converts ag objects to and from a Parcel using two numbered fields: an int version at id 1 and a
 * q at id 2, read through q.CREATOR. Any other id found while reading is skipped, so a parcel that
 * carries extra fields still decodes.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.e.a.b_2;
import com.google.android.gms.common.e.a.c;
import com.google.android.gms.common.e.a.d;
import com.google.android.gms.drive.q;

public class bm implements Parcelable.Creator {
    static void a(ag request, Parcel parcel, int parcelFlags) {
        int start = d.a(parcel);
        d.a(parcel, 1, request.a);
        d.a(parcel, 2, request.b, parcelFlags, false);
        d.a(parcel, start);
    }

    public ag a(Parcel parcel) {
        // Both fields keep these defaults when absent, so an empty field list gives new ag(0,
        // null).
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
                default:
                    // unknown field ids are skipped
                    b_2.b(parcel, header);
                    break;
            }
        }
        // Returning only when the read position equals size catches a field that ran past the
        // object's end.
        if (parcel.dataPosition() == size) {
            return new ag(versionCode, item);
        }
        throw new c("Overread allowed size end=" + size, parcel);
    }

    public ag[] a(int size) {
        return new ag[size];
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
