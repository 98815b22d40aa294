/*
 * Captures an index and a flag and forwards them to the client's a method with a constant false
 * between them; dz turns a status into the result.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class dq extends dz {

    @Override
    protected void a(g client) {
        // The cast assumes the g passed in is a d_2; any other type throws ClassCastException
        // before anything is forwarded.
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.a(this, a, false, b);
    }

    dq(cw owner, int index, boolean flag) {
        c = owner;
        a = index;
        b = flag;
    }

    final cw c;
    final int a;
    final boolean b;
}
