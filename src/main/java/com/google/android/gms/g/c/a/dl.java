/*
 * When run, calls d_2.g with itself, string a, int b, then a fixed true and false, unlike dk.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class dl extends dz {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.g(this, a, b, true, false);
    }

    String a;
    int b;
}
