/*
 * Converts this package's e to and from a Parcel: id 1 is an int, id 2 an a_2 read through
 * a_2.CREATOR, and id 3 a boolean held as a Boolean object. The reader accepts the ids in any
 * order, skips unknown ones, then builds e in id order.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.e.a.b_2;
import com.google.android.gms.common.e.a.c;
import com.google.android.gms.common.e.a.d;
import com.google.android.gms.drive.a_2;

public class bs implements Parcelable.Creator {
    static void a(e request, Parcel parcel, int parcelFlags) {
        int start = d.a(parcel);
        d.a(parcel, 1, request.a);
        d.a(parcel, 2, request.b, parcelFlags, false);
        d.a(parcel, 3, request.c, false);
        d.a(parcel, start);
    }

    public e a(Parcel parcel) {
        // bool is a Boolean rather than a boolean and is read with b_2.d, so an absent field 3
        // reaches e as null instead of false; br's boolean field, by contrast, uses b_2.c and a
        // primitive.
        Boolean bool = null;
        int size = b_2.b(parcel);
        int versionCode = 0;
        a_2 item = null;
        while (parcel.dataPosition() < size) {
            int header = b_2.a(parcel);
            switch (b_2.a(header)) {
                case 1:
                    versionCode = b_2.g(parcel, header);
                    break;
                case 2:
                    item = (a_2) b_2.a(parcel, header, a_2.CREATOR);
                    break;
                case 3:
                    bool = b_2.d(parcel, header);
                    break;
                default:
                    // unknown field ids are skipped
                    b_2.b(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == size) {
            return new e(versionCode, item, bool);
        }
        throw new c("Overread allowed size end=" + size, parcel);
    }

    public e[] a(int size) {
        return new e[size];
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
