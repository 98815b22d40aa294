/*
 * Status-only result built by fi that keeps its owning request and returns the stored status from
 * u_.
 */
package com.google.android.gms.g.c.a;

class fj implements com.google.android.gms.g.g.m {
    final fi b;
    final com.google.android.gms.common.b.z a;

    fj(fi owner, com.google.android.gms.common.b.z status) {
        this.b = owner;
        this.a = status;
    }

    @Override
    public com.google.android.gms.common.b.z u_() {
        return this.a;
    }
}
