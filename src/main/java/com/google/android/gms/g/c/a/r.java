package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class r extends t {
    @Override
    protected void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    protected void a(d_2 service) {
        service.d(this);
    }

    protected r() {
    }
}
