/*
 * Forwards the fixed string "played_with", then the captured index, a constant false and the
 * captured flag, in that order, to the client's a method.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class ds extends dz {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.a(this, "played_with", a, false, b);
    }

    ds(cw owner, int index, boolean flag) {
        c = owner;
        a = index;
        b = flag;
    }

    final cw c;
    final int a;
    final boolean b;
}
