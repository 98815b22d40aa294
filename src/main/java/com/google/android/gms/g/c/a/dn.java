/*
 * When run, casts the client to d_2 and calls n with itself and string a; results come from eb.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class dn extends eb {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.n(this, a);
    }

    protected dn() {
        super();
    }

    String a;
}
