/*
 * Holds the z given at construction and returns it from u_; d does nothing.
 */
package com.google.android.gms.g.c.a;

final class q implements com.google.android.gms.g.c.f.b_2 {
    final com.google.android.gms.common.b.z a;

    q(com.google.android.gms.common.b.z locus) {
        this.a = locus;
    }

    @Override
    public void d() {
    }

    @Override
    public com.google.android.gms.common.b.z u_() {
        return a;
    }
}
