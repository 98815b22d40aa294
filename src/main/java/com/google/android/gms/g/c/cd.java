/*
 * Receiver that wraps each holder passed to N() in a new bk and hands it to the a method of the
 * holder kept in b.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.internal.oo;

final class cd extends a_2 {

    final d_2 a;
    private final com.google.android.gms.common.b.af b;

    cd(d_2 owner, com.google.android.gms.common.b.af holder) {
        this.a = owner;
        this.b = (com.google.android.gms.common.b.af) oo.a(holder, "Holder must not be null");
    }

    @Override
    public void N(c data) {
        b.a(new bk(data));
    }
}
