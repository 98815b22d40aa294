/*
 * Request built by fm holding a name and a flag; when run, it calls the service's b with itself,
 * the name and the flag, and its status-only result comes from fz.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class fo extends fz {
    final fm c;
    final String a;
    final boolean b;

    fo(fm owner, String name, boolean enabled) {
        this.c = owner;
        this.a = name;
        this.b = enabled;
    }

    @Override
    protected void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    protected void a(d_2 service) {
        service.b(this, this.a, this.b);
    }
}
