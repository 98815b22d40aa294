/*
 * Receiver that turns each d() call's status into a new z and passes it, with the Bundle, to the a
 * method of the holder kept in b inside a bj.
 */
package com.google.android.gms.g.c;

import android.os.Bundle;

import com.google.android.gms.internal.oo;

final class cc extends a_2 {

    final d_2 a;
    private final com.google.android.gms.common.b.af b;

    cc(d_2 owner, com.google.android.gms.common.b.af holder) {
        this.a = owner;
        this.b = (com.google.android.gms.common.b.af) oo.a(holder, "Holder must not be null");
    }

    @Override
    public void d(int status, Bundle data) {
        // Lets Parcelable values in the Bundle resolve against this class's loader when they are
        // read.
        data.setClassLoader(getClass().getClassLoader());
        com.google.android.gms.common.b.z result = new com.google.android.gms.common.b.z(status);
        b.a(new bj(result, data));
    }
}
