/*
 * Deferred form of the direct call in v: run against a d_2, it makes the same a(key, value) call
 * with the stored key and int.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class y extends ab {
    final v c;

    final String a;

    final int b;

    y(v owner, String key, int value) {
        this.c = owner;
        this.a = key;
        this.b = value;
    }

    @Override
    public void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    public void a(d_2 service) {
        service.a(a, b);
    }
}
