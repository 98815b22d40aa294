/*
 * Status-only result made by fz: u_ returns the stored status, while b, c, e and f all return
 * null, so callers must check the status before using any of those values.
 */
package com.google.android.gms.g.c.a;

class ga implements com.google.android.gms.g.h.p {
    final fz b;
    final com.google.android.gms.common.b.z a;

    ga(fz owner, com.google.android.gms.common.b.z status) {
        this.b = owner;
        this.a = status;
    }

    @Override
    public com.google.android.gms.g.h.a_2 b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public com.google.android.gms.g.h.a_2 e() {
        return null;
    }

    @Override
    public com.google.android.gms.drive.a_2 f() {
        return null;
    }

    @Override
    public com.google.android.gms.common.b.z u_() {
        return this.a;
    }
}
