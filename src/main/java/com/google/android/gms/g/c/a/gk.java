/*
 * Request holding a key, a byte array and q records, with no type string. Run against a client, it
 * casts the client to d_2 and passes itself and those three values to a.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class gk extends gz {
    final gb d;

    final String a;

    final byte[] b;

    final com.google.android.gms.g.e.q[] c;

    gk(gb owner, String key, byte[] blob, com.google.android.gms.g.e.q[] records) {
        this.d = owner;
        this.a = key;
        this.b = blob;
        this.c = records;
    }

    @Override
    protected void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    protected void a(d_2 service) {
        service.a(this, a, b, c);
    }
}
