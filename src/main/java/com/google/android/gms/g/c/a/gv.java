/*
 * Base for requests whose result is a gw: b hands off to a, which wraps this request with the
 * given z.
 */
package com.google.android.gms.g.c.a;

abstract class gv extends com.google.android.gms.g.j {
    public com.google.android.gms.g.e.b.o a(com.google.android.gms.common.b.z locus) {
        return new gw(this, locus);
    }

    @Override
    public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z locus) {
        return a(locus);
    }
}
