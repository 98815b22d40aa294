/*
 * Forwards "played_with", a and b with the booleans fixed to true and then false; the fields stay
 * null and 0 until package code assigns them.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class dv extends dz {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.a(this, "played_with", a, b, true, false);
    }

    String a;
    int b;
}
