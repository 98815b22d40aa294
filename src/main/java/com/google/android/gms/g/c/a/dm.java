/*
 * Call with no fields; when run it casts the client to d_2 and calls c(this); results come from
 * dx.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class dm extends dx {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.c(this);
    }

    protected dm() {
        super();
    }
}
