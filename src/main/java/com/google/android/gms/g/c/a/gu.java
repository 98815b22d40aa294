/*
 * Result for gt requests: u_ returns the z given at construction, and b always returns null rather
 * than any c object.
 */
package com.google.android.gms.g.c.a;

class gu implements com.google.android.gms.g.e.b.n {
    final gt b;

    final com.google.android.gms.common.b.z a;

    gu(gt request, com.google.android.gms.common.b.z locus) {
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
