/*
 * Writes and reads c in a tagged parcel layout. The static a writes the version under tag 1000 and
 * the filter, namespace and sort order under tags 1, 3 and 4, between an opening call that yields
 * a start position and a closing call that takes it back. a(Parcel) walks field headers up to the
 * recorded end and rebuilds c. createFromParcel and newArray forward to the typed methods.
 */
package com.google.android.gms.drive.c;

import android.os.Parcel;
import android.os.Parcelable;

public class j implements Parcelable.Creator {
    static void a(c object, Parcel parcel, int flags) {
        // start is handed back to the closing d.a call once all fields are written.
        int start = com.google.android.gms.common.e.a.d.a(parcel);
        com.google.android.gms.common.e.a.d.a(parcel, 1000, object.d);
        com.google.android.gms.common.e.a.d.a(parcel, 1, object.a, flags, false);
        // No tag 2 is written; a reader would send such a tag to the default branch.
        com.google.android.gms.common.e.a.d.a(parcel, 3, object.b, false);
        com.google.android.gms.common.e.a.d.a(parcel, 4, object.c, flags, false);
        com.google.android.gms.common.e.a.d.a(parcel, start);
    }

    public c a(Parcel parcel) {
        // The version stays 0 if the parcel has no tag 1000.
        int i = 0;
        int end = com.google.android.gms.common.e.a.b_2.b(parcel);
        // Any field whose tag is absent stays null in the rebuilt c.
        String str = null;
        com.google.android.gms.drive.c.a.g filter = null;
        f sortOrder = null;
        // Field 1000 holds the version; unknown fields are skipped.
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.e.a.b_2.a(parcel);
            // The tag is taken from the header to choose which field to fill.
            switch (com.google.android.gms.common.e.a.b_2.a(header)) {
                case 1:
                    filter = (com.google.android.gms.drive.c.a.g) com.google.android.gms.common.e.a.b_2.a(parcel, header,
                            com.google.android.gms.drive.c.a.g.CREATOR);
                    break;
                case 3:
                    str = com.google.android.gms.common.e.a.b_2.o(parcel, header);
                    break;
                case 4:
                    sortOrder = (f) com.google.android.gms.common.e.a.b_2.a(parcel, header, f.CREATOR);
                    break;
                case 1000:
                    i = com.google.android.gms.common.e.a.b_2.g(parcel, header);
                    break;
                default:
                    com.google.android.gms.common.e.a.b_2.b(parcel, header);
                    break;
            }
        }
        // Ending past end means a field length overran the object, so it throws instead of
        // returning a partial c.
        if (parcel.dataPosition() == end) {
            return new c(i, filter, str, sortOrder);
        }
        throw new com.google.android.gms.common.e.a.c("Overread allowed size end=" + end, parcel);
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
