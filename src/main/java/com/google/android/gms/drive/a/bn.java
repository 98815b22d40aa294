/*
 * Converts ah objects to and from a Parcel: id 1 is an int, id 2 a q, and id 3 an e from
 * com.google.android.gms.drive.b.a, with each parcelable written using the caller's parcelFlags.
 * The reader collects the fields in any order and passes them to ah in id order.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.e.a.b_2;
import com.google.android.gms.common.e.a.c;
import com.google.android.gms.common.e.a.d;
import com.google.android.gms.drive.b.a.e;
import com.google.android.gms.drive.q;

public class bn implements Parcelable.Creator {
    static void a(ah request, Parcel parcel, int parcelFlags) {
        int start = d.a(parcel);
        d.a(parcel, 1, request.a);
        d.a(parcel, 2, request.b, parcelFlags, false);
        d.a(parcel, 3, request.c, parcelFlags, false);
        d.a(parcel, start);
    }

    public ah a(Parcel parcel) {
        // item holds field 3 and item2 holds field 2, so the constructor call puts item2 before
        // item to match the id order.
        e item = null;
        int size = b_2.b(parcel);
        int versionCode = 0;
        q item2 = null;
        while (parcel.dataPosition() < size) {
            int header = b_2.a(parcel);
            switch (b_2.a(header)) {
                case 1:
                    versionCode = b_2.g(parcel, header);
                    break;
                case 2:
                    item2 = (q) b_2.a(parcel, header, q.CREATOR);
                    break;
                case 3:
                    item = (e) b_2.a(parcel, header, e.CREATOR);
                    break;
                default:
                    // unknown field ids are skipped
                    b_2.b(parcel, header);
                    break;
            }
        }
        // Ending anywhere but exactly at size throws c instead of building ah.
        if (parcel.dataPosition() == size) {
            return new ah(versionCode, item2, item);
        }
        throw new c("Overread allowed size end=" + size, parcel);
    }

    public ah[] a(int size) {
        return new ah[size];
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
