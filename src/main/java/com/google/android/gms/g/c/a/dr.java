/*
 * Forwards only the captured index to the client's a method, with the two booleans after it fixed
 * to true and then false.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class dr extends dz {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.a(this, a, true, false);
    }

    dr(cw owner, int index) {
        b = owner;
        a = index;
    }

    final cw b;
    final int a;
}
