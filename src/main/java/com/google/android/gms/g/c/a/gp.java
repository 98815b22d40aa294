/*
 * Base for requests that carry a name: b hands off to a, which wraps this request and the given z
 * in a gq that reports that name.
 */
package com.google.android.gms.g.c.a;

abstract class gp extends com.google.android.gms.g.j {
    final String a;

    public gp(String name) {
        this.a = name;
    }

    public com.google.android.gms.g.e.b.l a(com.google.android.gms.common.b.z locus) {
        return new gq(this, locus);
    }

    @Override
    public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z locus) {
        return a(locus);
    }
}
