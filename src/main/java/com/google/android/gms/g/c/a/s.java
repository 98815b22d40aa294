/*
 * Request that, run against a d_2, calls p with itself and field a; the constructor leaves a
 * unset, so it must be assigned before the call runs or null is passed.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class s extends u {
    String a;

    @Override
    protected void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    protected void a(d_2 service) {
        service.p(this, a);
    }

    protected s() {
    }
}
