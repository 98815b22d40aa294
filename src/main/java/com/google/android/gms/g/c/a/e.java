/*
 * Call from an a_2: the first string goes to n, the second is kept here and, when run, goes to
 * d_2.b with this call.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class e extends n {

    @Override
    public void a(g client) {
        a((d_2) client);
    }

    public void a(d_2 client) {
        client.b(this, a);
    }

    e(a_2 owner, String first, String second) {
        super(first);
        b = owner;
        a = second;
    }

    final a_2 b;
    /**
     * Hides n.a: here a is the second string, while o.b() still reads the first one passed to
     * super.
     */
    final String a;
}
