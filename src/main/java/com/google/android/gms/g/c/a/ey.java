/*
 * Request built by ev carrying three ints, forwarded unchanged and in order to the client's a
 * method; it extends fg.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class ey extends fg {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.a(this, a, b, c);
    }

    ey(ev owner, int first, int second, int third) {
        d = owner;
        a = first;
        b = second;
        c = third;
    }

    final ev d;
    final int a;
    final int b;
    final int c;
}
