/*
 * Converts af objects to and from a Parcel: id 1 is an int, id 2 a single q, and id 3 a list whose
 * elements are read with q.CREATOR. The writer uses d.b rather than d.a for the list field, and
 * the reader uses b_2.c for it, so those two calls must change together.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.e.a.b_2;
import com.google.android.gms.common.e.a.c;
import com.google.android.gms.common.e.a.d;
import com.google.android.gms.drive.q;

import java.util.ArrayList;

public class bk implements Parcelable.Creator {
    static void a(af request, Parcel parcel, int parcelFlags) {
        int start = d.a(parcel);
        d.a(parcel, 1, request.a);
        d.a(parcel, 2, request.b, parcelFlags, false);
        d.b(parcel, 3, request.c, false);
        d.a(parcel, start);
    }

    public af a(Parcel parcel) {
        // A missing field 3 leaves arrayList null rather than empty, so af receives null.
        ArrayList arrayList = null;
        int size = b_2.b(parcel);
        int versionCode = 0;
        q item = null;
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
                    // If id 3 appears twice, the later list replaces the earlier one.
                    arrayList = b_2.c(parcel, header, q.CREATOR);
                    break;
                default:
                    // unknown field ids are skipped
                    b_2.b(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == size) {
            return new af(versionCode, item, arrayList);
        }
        throw new c("Overread allowed size end=" + size, parcel);
    }

    public af[] a(int size) {
        return new af[size];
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
