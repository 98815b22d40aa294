/*
 * Request built by eh for a single id: it forwards the id to the client's i method; eo turns a
 * status into an ep.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class ei extends eo {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.i(this, a);
    }

    ei(eh owner, String id) {
        b = owner;
        a = id;
    }

    final eh b;
    final String a;
}
