/*
 * Named request that keeps its owner and a string value; when run, it calls the service's c with a
 * null first argument and that value.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class f extends n {
    f(a_2 owner, String name, String value) {
        super(name);
        this.b = owner;
        this.a = value;
    }

    final a_2 b;
    final String a;

    @Override
    public void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    public void a(d_2 service) {
        service.c(null, this.a);
    }
}
