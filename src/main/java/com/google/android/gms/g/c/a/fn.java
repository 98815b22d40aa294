/*
 * Request built by fm holding one boolean, which it passes with itself as the callback to the
 * service's e; its result type comes from fx.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class fn extends fx {
    final fm b;
    final boolean a;

    fn(fm owner, boolean enabled) {
        this.b = owner;
        this.a = enabled;
    }

    @Override
    protected void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    protected void a(d_2 service) {
        service.e(this, this.a);
    }
}
