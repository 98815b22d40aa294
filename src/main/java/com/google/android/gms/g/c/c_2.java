/*
 * Writes and reads b_2 Parcel data: the static a writes each field under a numeric id between the
 * positions from d.a, and a(Parcel) reads ids until the end position, so fields may arrive in any
 * order.
 */
package com.google.android.gms.g.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.e.a.c;
import com.google.android.gms.common.e.a.d;

public class c_2 implements Parcelable.Creator {

    static void a(b_2 entry, Parcel dest, int flags) {
        int position = d.a(dest);
        // Id 1 holds the label, 1000 the value from a() and 2 the count; the reader's switch must
        // keep the same mapping.
        d.a(dest, 1, entry.b(), false);
        d.a(dest, 1000, entry.a());
        d.a(dest, 2, entry.c());
        d.a(dest, position);
    }

    public b_2 a(Parcel dest) {
        // Fields that are absent keep these defaults: 0 for both ints and null for the label.
        int count = 0;
        int end = com.google.android.gms.common.e.a.b_2.b(dest);
        String label = null;
        int version = 0;

        while (dest.dataPosition() < end) {
            int position = com.google.android.gms.common.e.a.b_2.a(dest);
            switch (com.google.android.gms.common.e.a.b_2.a(position)) {
            case 1:
                label = com.google.android.gms.common.e.a.b_2.o(dest, position);
                break;
            case 2:
                count = com.google.android.gms.common.e.a.b_2.g(dest, position);
                break;
            case 1000:
                version = com.google.android.gms.common.e.a.b_2.g(dest, position);
                break;
            default:
                // Unknown ids are skipped, so extra fields do not stop parsing.
                com.google.android.gms.common.e.a.b_2.b(dest, position);
            }
        }

        // The loop stops once the position reaches end, so this fires only after reading past it;
        // for example, end 100 and a final position of 104 throws.
        if (dest.dataPosition() != end) {
            throw new c("Overread allowed size end=" + end, dest);
        } else {
            return new b_2(version, label, count);
        }
    }

    public b_2[] a(int size) {
        return new b_2[size];
    }

    @Override
    public Object createFromParcel(Parcel dest) {
        return a(dest);
    }

    @Override
    public Object[] newArray(int size) {
        return a(size);
    }
}
