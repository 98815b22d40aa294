/*
 * Parcelable sort order holding a list of sort entries and a version; h builds it and k writes and
 * reads it. The list-only constructor fixes the version at 1.
 */
package com.google.android.gms.drive.c;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class f implements com.google.android.gms.common.e.a.a_2 {
    public static final Parcelable.Creator CREATOR = new k();
    /**
     * Entries are read back by k as c.a.c objects under tag 1.
     */
    final List a;
    final int b;

    f(int version, List sortFields) {
        this.b = version;
        this.a = sortFields;
    }

    f(List sortFields) {
        this(1, sortFields);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        k.a(this, dest, flags);
    }
}
