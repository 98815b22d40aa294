/*
 * Base for requests whose result for a locus is built by p.b; b forwards to a, so both return the
 * same object.
 */
package com.google.android.gms.g.c.a;

abstract class t extends com.google.android.gms.g.j {
    t() {
    }

    public com.google.android.gms.g.c.f.b_2 a(com.google.android.gms.common.b.z locus) {
        return p.b(locus);
    }

    @Override
    public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z locus) {
        return a(locus);
    }
}
