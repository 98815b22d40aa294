/*
 * Request built by eh carrying an int array, an index and a flag, forwarded unchanged and in that
 * order to the client's a method; es supplies the et result.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class ek extends es {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.a(this, a, b, c);
    }

    ek(eh owner, int[] values, int index, boolean flag) {
        d = owner;
        a = values;
        b = index;
        c = flag;
    }

    final eh d;
    final int[] a;
    final int b;
    final boolean c;
}
