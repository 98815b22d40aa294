/*
 * Request holding a flag and a key array; run against a d_2, it calls a with itself, the flag and
 * the keys.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class w extends z {
    final v c;

    final boolean a;

    final String[] b;

    w(v owner, boolean enabled, String[] keys) {
        this.c = owner;
        this.a = enabled;
        // The array is kept by reference, as passed in.
        this.b = keys;
    }

    @Override
    public void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    public void a(d_2 service) {
        service.a(this, a, b);
    }
}
