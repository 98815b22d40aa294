/*
 * Status-only result made by fv: u_ returns the stored status and b always returns null, so no
 * string is available from it.
 */
package com.google.android.gms.g.c.a;

class fw implements com.google.android.gms.g.h.n {
    final fv b;
    final com.google.android.gms.common.b.z a;

    fw(fv owner, com.google.android.gms.common.b.z status) {
        this.b = owner;
        this.a = status;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public com.google.android.gms.common.b.z u_() {
        return this.a;
    }
}
