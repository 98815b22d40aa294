/*
 * Forwards a, b, c, d and e in field order to the client's a method; with no constructor they stay
 * null, 0 or false until assigned.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class em extends es {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.a(this, a, b, c, d, e);
    }

    String a;
    String b;
    int[] c;
    int d;
    boolean e;
}
