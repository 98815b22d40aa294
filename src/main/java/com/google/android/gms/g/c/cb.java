/*
 * Receiver that wraps each holder passed to C() in a new bc and hands it to the a method of the
 * holder kept in b.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.internal.oo;

final class cb extends a_2 {

    final d_2 a;
    private final com.google.android.gms.common.b.af b;

    cb(d_2 owner, com.google.android.gms.common.b.af holder) {
        this.a = owner;
        this.b = (com.google.android.gms.common.b.af) oo.a(holder, "Holder must not be null");
    }

    @Override
    public void C(c data) {
        b.a(new bc(data));
    }
}
