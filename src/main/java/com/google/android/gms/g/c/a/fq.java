/*
 * Request built by fm that keeps the whole metadata object but sends only its c() value, with
 * itself as the callback, to the service's j.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class fq extends fv {
    final fm b;
    final com.google.android.gms.g.h.d a;

    fq(fm owner, com.google.android.gms.g.h.d metadata) {
        this.b = owner;
        this.a = metadata;
    }

    @Override
    protected void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    protected void a(d_2 service) {
        service.j(this, this.a.c());
    }
}
