/*
 * Request carrying one string key; run against a client, it casts that client to d_2 and calls e
 * with itself and the key.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class gi extends gr {
    final gb b;

    final String a;

    gi(gb owner, String key) {
        this.b = owner;
        this.a = key;
    }

    @Override
    protected void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    protected void a(d_2 service) {
        service.e(this, a);
    }
}
