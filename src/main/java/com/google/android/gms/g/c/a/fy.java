/*
 * Status-only result made by fx: u_ returns the stored status, d does nothing, and each call to b
 * builds a new e around common.c.c.b(14), so repeated calls return distinct objects.
 */
package com.google.android.gms.g.c.a;

class fy implements com.google.android.gms.g.h.o {
    final fx b;
    final com.google.android.gms.common.b.z a;

    fy(fx owner, com.google.android.gms.common.b.z status) {
        this.b = owner;
        this.a = status;
    }

    @Override
    public com.google.android.gms.g.h.e b() {
        return new com.google.android.gms.g.h.e(com.google.android.gms.common.c.c.b(14));
    }

    @Override
    public void d() {
    }

    @Override
    public com.google.android.gms.common.b.z u_() {
        return this.a;
    }
}
