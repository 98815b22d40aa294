/*
 * Status-only result made by ft: u_ returns the stored status and b returns null, so this result
 * never supplies a metadata object.
 */
package com.google.android.gms.g.c.a;

class fu implements com.google.android.gms.g.h.m {
    final ft b;
    final com.google.android.gms.common.b.z a;

    fu(ft owner, com.google.android.gms.common.b.z status) {
        this.b = owner;
        this.a = status;
    }

    @Override
    public com.google.android.gms.g.h.d b() {
        return null;
    }

    @Override
    public com.google.android.gms.common.b.z u_() {
        return this.a;
    }
}
