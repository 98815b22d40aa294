/*
 * When run, calls d_2.e with itself, int a, then a fixed true and false; a is read at run time.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class dj extends dz {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.e(this, a, true, false);
    }

    int a;
}
