/*
 * Request built by eh carrying a flag and a names array, forwarded to the client's b method; the
 * array is held by reference, not copied.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class el extends es {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.b(this, a, b);
    }

    el(eh owner, boolean flag, String[] names) {
        c = owner;
        a = flag;
        b = names;
    }

    final eh c;
    final boolean a;
    final String[] b;
}
