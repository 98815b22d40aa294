/*
 * Request holding one flag; run against a d_2, it calls d with itself and that flag, and b keeps
 * the creating v.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class x extends z {
    final v b;

    final boolean a;

    x(v owner, boolean enabled) {
        this.b = owner;
        this.a = enabled;
    }

    @Override
    public void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    public void a(d_2 service) {
        service.d(this, a);
    }
}
