/*
 * Result for an n call: b() reads n's own field a, so a subclass field of that name does not
 * change it; u_ returns the stored z.
 */
package com.google.android.gms.g.c.a;

class o implements com.google.android.gms.g.a.f {
    final n b;

    final com.google.android.gms.common.b.z a;

    o(n request, com.google.android.gms.common.b.z locus) {
        this.b = request;
        this.a = locus;
    }

    @Override
    public String b() {
        return b.a;
    }

    @Override
    public com.google.android.gms.common.b.z u_() {
        return a;
    }
}
