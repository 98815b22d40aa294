/*
 * Parcelable query value holding a filter, a namespace string, a sort order f and a version;
 * writing goes through j.a and reading through the j instance in CREATOR. The three-argument
 * constructor fixes the version at 1.
 */
package com.google.android.gms.drive.c;

import android.os.Parcel;
import android.os.Parcelable;

public class c implements com.google.android.gms.common.e.a.a_2 {
    public static final Parcelable.Creator CREATOR = new j();
    /**
     * a() hands this out typed as a_2, so callers see only the interface.
     */
    final com.google.android.gms.drive.c.a.g a;
    final String b;
    /**
     * Version number, written to and read from parcel tag 1000.
     */
    final int d;
    final f c;

    c(int version, com.google.android.gms.drive.c.a.g filter, String namespace, f sortOrder) {
        this.d = version;
        this.a = filter;
        this.b = namespace;
        this.c = sortOrder;
    }

    c(com.google.android.gms.drive.c.a.g filter, String namespace, f sortOrder) {
        this(1, filter, namespace, sortOrder);
    }

    public a_2 a() {
        return this.a;
    }

    public String b() {
        return this.b;
    }

    public f c() {
        return this.c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        j.a(this, dest, flags);
    }
}
