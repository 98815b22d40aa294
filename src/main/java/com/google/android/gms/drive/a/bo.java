/*
 * Converts this package's b_2 to and from a Parcel: id 1 is an int, id 2 a long, and id 3 a q. The
 * imported com.google.android.gms.common.e.a.b_2 shares the simple name, so this package's type is
 * written fully qualified throughout, while plain b_2 always means the imported reader class.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.e.a.b_2;
import com.google.android.gms.common.e.a.c;
import com.google.android.gms.common.e.a.d;
import com.google.android.gms.drive.q;

public class bo implements Parcelable.Creator {
    static void a(com.google.android.gms.drive.a.b_2 request, Parcel parcel, int parcelFlags) {
        int start = d.a(parcel);
        d.a(parcel, 1, request.a);
        d.a(parcel, 2, request.b);
        d.a(parcel, 3, request.c, parcelFlags, false);
        d.a(parcel, start);
    }

    public com.google.android.gms.drive.a.b_2 a(Parcel parcel) {
        int version = 0;
        int size = b_2.b(parcel);
        // The long at field 2 is read with b_2.i, not b_2.g as the int fields are, and it stays 0
        // if absent.
        long timestamp = 0;
        q item = null;
        while (parcel.dataPosition() < size) {
            int header = b_2.a(parcel);
            switch (b_2.a(header)) {
                case 1:
                    version = b_2.g(parcel, header);
                    break;
                case 2:
                    timestamp = b_2.i(parcel, header);
                    break;
                case 3:
                    item = (q) b_2.a(parcel, header, q.CREATOR);
                    break;
                default:
                    // unknown field ids are skipped
                    b_2.b(parcel, header);
                    break;
            }
        }
        // Only an exact stop at size returns an object; otherwise c is thrown.
        if (parcel.dataPosition() == size) {
            return new com.google.android.gms.drive.a.b_2(version, timestamp, item);
        }
        throw new c("Overread allowed size end=" + size, parcel);
    }

    public com.google.android.gms.drive.a.b_2[] a(int size) {
        return new com.google.android.gms.drive.a.b_2[size];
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
