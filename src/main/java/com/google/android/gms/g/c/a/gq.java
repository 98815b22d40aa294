/*
 * Result for gp requests: it keeps the request and the z passed in, returns the request's name
 * from b and returns that z from u_.
 */
package com.google.android.gms.g.c.a;

class gq implements com.google.android.gms.g.e.b.l {
    final gp b;

    final com.google.android.gms.common.b.z a;

    gq(gp request, com.google.android.gms.common.b.z locus) {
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
