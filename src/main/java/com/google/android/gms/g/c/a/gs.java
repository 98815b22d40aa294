/*
 * Result for gr requests: u_ returns the z given at construction, and b always returns null rather
 * than any c object.
 */
package com.google.android.gms.g.c.a;

class gs implements com.google.android.gms.g.e.b.m {
    final gr b;

    final com.google.android.gms.common.b.z a;

    gs(gr request, com.google.android.gms.common.b.z locus) {
        this.b = request;
        this.a = locus;
    }

    @Override
    public com.google.android.gms.g.e.b.c b() {
        return null;
    }

    @Override
    public com.google.android.gms.common.b.z u_() {
        return a;
    }
}
