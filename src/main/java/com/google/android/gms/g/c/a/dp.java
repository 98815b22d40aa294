/*
 * When run, casts the client to d_2 and calls d with itself, string a and int b; results come from
 * ef.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class dp extends ef {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.d(this, a, b);
    }

    protected dp() {
        super();
    }

    String a;
    int b;
}
