/*
 * Writes and reads f in the same tagged layout as j: the version under tag 1000 and the sort-entry
 * list under tag 1, written with d.b. Reading walks headers up to the recorded end, and unmatched
 * tags go through the skip call. createFromParcel and newArray forward to the typed methods.
 */
package com.google.android.gms.drive.c;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class k implements Parcelable.Creator {
    static void a(f object, Parcel parcel, int flags) {
        int start = com.google.android.gms.common.e.a.d.a(parcel);
        com.google.android.gms.common.e.a.d.a(parcel, 1000, object.b);
        com.google.android.gms.common.e.a.d.b(parcel, 1, object.a, false);
        com.google.android.gms.common.e.a.d.a(parcel, start);
    }

    public f a(Parcel parcel) {
        // The version stays 0 when tag 1000 is missing.
        int i = 0;
        int end = com.google.android.gms.common.e.a.b_2.b(parcel);
        // The list stays null if tag 1 is absent, so f may hold null.
        ArrayList list = null;
        // Field 1000 holds the version; unknown fields are skipped.
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.e.a.b_2.a(parcel);
            switch (com.google.android.gms.common.e.a.b_2.a(header)) {
                case 1:
                    // c.a.c.a is passed as the creator used for each list element.
                    list = com.google.android.gms.common.e.a.b_2.c(parcel, header, com.google.android.gms.drive.c.a.c.a);
                    break;
                case 1000:
                    i = com.google.android.gms.common.e.a.b_2.g(parcel, header);
                    break;
                default:
                    com.google.android.gms.common.e.a.b_2.b(parcel, header);
                    break;
            }
        }
        // Reaching exactly end confirms all fields were consumed; overrunning it throws below.
        if (parcel.dataPosition() == end) {
            return new f(i, list);
        }
        throw new com.google.android.gms.common.e.a.c("Overread allowed size end=" + end, parcel);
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
