/*
 * Turns each c() call's status and Bundle into a bb handed to the a method of the holder kept in
 * b.
 */
package com.google.android.gms.g.c;

import android.os.Bundle;

import com.google.android.gms.internal.oo;

final class bs extends a_2 {

    final d_2 a;
    private final com.google.android.gms.common.b.af b;

    bs(d_2 owner, com.google.android.gms.common.b.af holder) {
        this.a = owner;
        this.b = (com.google.android.gms.common.b.af) oo.a(holder, "Holder must not be null");
    }

    @Override
    public void c(int status, Bundle data) {
        // Lets Parcelable values in the Bundle resolve against this class's loader when they are
        // read.
        data.setClassLoader(getClass().getClassLoader());
        b.a(new bb(status, data));
    }
}
