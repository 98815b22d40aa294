/*
 * Forwards a, b, c and d in field order to the client's a method; the fields keep Java defaults
 * until package code assigns them.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class en extends es {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.a(this, a, b, c, d);
    }

    String a;
    String b;
    boolean c;
    String[] d;
}
