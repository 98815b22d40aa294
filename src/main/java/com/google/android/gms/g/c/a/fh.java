/*
 * Status-only result made by fg: u_ returns the stored status, a returns null for every index, and
 * d does nothing, so no item can be read from this result.
 */
package com.google.android.gms.g.c.a;

class fh implements com.google.android.gms.g.g.l {
    final fg b;
    final com.google.android.gms.common.b.z a;

    fh(fg owner, com.google.android.gms.common.b.z status) {
        this.b = owner;
        this.a = status;
    }

    @Override
    public com.google.android.gms.g.g.b_2 a(int index) {
        return null;
    }

    @Override
    public void d() {
    }

    @Override
    public com.google.android.gms.common.b.z u_() {
        return this.a;
    }
}
