/*
 * Named request that, like f, keeps its owner and a string value, but passes itself as the
 * callback to the service's c together with that value.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class g extends n {
    g(a_2 owner, String name, String value) {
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
        service.c(this, this.a);
    }
}
