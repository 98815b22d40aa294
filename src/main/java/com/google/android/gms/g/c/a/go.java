/*
 * Request holding one int and an int array; run against a client, it casts the client to d_2 and
 * calls a with itself and both values.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class go extends gx {
    final gb c;

    final int a;

    final int[] b;

    go(gb owner, int index, int[] indices) {
        this.c = owner;
        this.a = index;
        this.b = indices;
    }

    @Override
    protected void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    protected void a(d_2 service) {
        service.a(this, a, b);
    }
}
