/*
 * Result for an l call: keeps the call and the z and returns that z from u_. Each b builds a fresh
 * b_2 from common.c.c.b(14), and d does nothing.
 */
package com.google.android.gms.g.c.a;

class m implements com.google.android.gms.g.a.e {
    final l b;

    final com.google.android.gms.common.b.z a;

    m(l request, com.google.android.gms.common.b.z locus) {
        this.b = request;
        this.a = locus;
    }

    @Override
    public com.google.android.gms.g.a.b_2 b() {
        return new com.google.android.gms.g.a.b_2(com.google.android.gms.common.c.c.b(14));
    }

    @Override
    public void d() {
    }

    @Override
    public com.google.android.gms.common.b.z u_() {
        return a;
    }
}
