/*
 * Request holding a key, a byte array, a type string and an array of q records. Run against a
 * client, it casts the client to d_2 and passes itself and all four values, in that order, to a.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class gj extends gz {
    final gb e;

    final String a;

    final byte[] b;

    final String c;

    final com.google.android.gms.g.e.q[] d;

    gj(gb owner, String key, byte[] blob, String type, com.google.android.gms.g.e.q[] records) {
        this.e = owner;
        this.a = key;
        this.b = blob;
        this.c = type;
        this.d = records;
    }

    @Override
    protected void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    protected void a(d_2 service) {
        service.a(this, a, b, c, d);
    }
}
