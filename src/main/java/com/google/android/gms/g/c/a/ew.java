/*
 * Request built by ev for a list of ids, passing the array, possibly null, to the client's b
 * method; it extends fk.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class ew extends fk {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.b(this, a);
    }

    ew(ev owner, String[] ids) {
        b = owner;
        a = ids;
    }

    final ev b;
    final String[] a;
}
