/*
 * Immutable record of a version, a label and a count, written to a Parcel through c_2.a and
 * rebuilt by the shared creator in a.
 */
package com.google.android.gms.g.c;

import android.os.Parcel;

public class b_2 implements com.google.android.gms.common.e.a.a_2 {

    public static final c_2 a = new c_2();

    private final int b;
    private final String c;
    private final int d;

    public b_2(int version, String label, int count) {
        this.b = version;
        this.c = label;
        this.d = count;
    }

    public int a() {
        return b;
    }

    public String b() {
        return c;
    }

    public int c() {
        return d;
    }

    /**
     * Returns 0 because the written fields carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        c_2.a(this, dest, flags);
    }
}
