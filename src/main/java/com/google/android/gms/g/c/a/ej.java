/*
 * Request built by eh for a pair of strings, forwarded in order to the client's b method; eq turns
 * a status into an er.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.g;
import com.google.android.gms.g.c.d_2;

class ej extends eq {

    @Override
    protected void a(g client) {
        a((d_2) client);
    }

    protected void a(d_2 client) {
        client.b(this, a, b);
    }

    ej(eh owner, String first, String second) {
        c = owner;
        a = first;
        b = second;
    }

    final eh c;
    final String a;
    final String b;
}
