/*
 * Request carrying one key and taking its result type from gt; run against a client, it casts the
 * client to d_2 and calls f.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class gl extends gt {
    final gb b;

    final String a;

    gl(gb owner, String key) {
        this.b = owner;
        this.a = key;
    }

    @Override
    protected void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    protected void a(d_2 service) {
        service.f(this, a);
    }
}
