/*
 * Forwards "played_with", a, b, a constant false and c to the client; with no constructor, the
 * fields stay null, 0 and false until set.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class du extends dz {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.a(this, "played_with", a, b, false, c);
    }

    String a;
    int b;
    boolean c;
}
