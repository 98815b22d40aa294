/*
 * Receiver that turns the status int passed to a() into a new z and hands it to the a method of
 * the holder kept in b.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.internal.oo;

final class bq extends a_2 {

    final d_2 a;
    private final com.google.android.gms.common.b.af b;

    bq(d_2 owner, com.google.android.gms.common.b.af holder) {
        this.a = owner;
        this.b = (com.google.android.gms.common.b.af) oo.a(holder, "Holder must not be null");
    }

    @Override
    public void a(int status) {
        b.a(new com.google.android.gms.common.b.z(status));
    }
}
