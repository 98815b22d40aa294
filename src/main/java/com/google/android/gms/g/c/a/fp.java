/*
 * Request built by fm from a snapshot and a change event; it passes both, with itself as the
 * callback, to the service's a, and its status-only result from ft carries null metadata.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class fp extends ft {
    final fm c;
    final com.google.android.gms.g.h.a_2 a;
    final com.google.android.gms.g.h.f b;

    fp(fm owner, com.google.android.gms.g.h.a_2 snapshot, com.google.android.gms.g.h.f event) {
        this.c = owner;
        this.a = snapshot;
        this.b = event;
    }

    @Override
    protected void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    protected void a(d_2 service) {
        service.a(this, this.a, this.b);
    }
}
