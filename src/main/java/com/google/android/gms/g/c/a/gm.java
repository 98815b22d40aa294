/*
 * Request carrying a key and a second string value; run against a client, it casts the client to
 * d_2 and calls a with itself, the key and the value.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class gm extends gt {
    final gb c;

    final String a;

    final String b;

    gm(gb owner, String key, String value) {
        this.c = owner;
        this.a = key;
        this.b = value;
    }

    @Override
    protected void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    protected void a(d_2 service) {
        service.a(this, a, b);
    }
}
