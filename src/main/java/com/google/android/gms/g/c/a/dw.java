/*
 * Passes itself and only the captured boolean to the client's a method; as a dz, it answers a
 * status with an ea wrapping it.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class dw extends dz {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.a(this, a);
    }

    dw(cw owner, boolean enabled) {
        b = owner;
        a = enabled;
    }

    final cw b;
    final boolean a;
}
