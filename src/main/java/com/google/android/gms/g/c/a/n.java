/*
 * Base for calls carrying a name string in a; their results are o objects that read this name back
 * through b().
 */
package com.google.android.gms.g.c.a;

abstract class n extends com.google.android.gms.g.j {
    final String a;

    public n(String name) {
        this.a = name;
    }

    public com.google.android.gms.g.a.f a(com.google.android.gms.common.b.z locus) {
        return new o(this, locus);
    }

    @Override
    public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z locus) {
        return a(locus);
    }
}
