/*
 * Status-only result built by fe: it keeps the owning request and the status, returns that status
 * from u_, and its d does nothing.
 */
package com.google.android.gms.g.c.a;

class ff implements com.google.android.gms.g.g.k {
    final fe b;
    final com.google.android.gms.common.b.z a;

    ff(fe owner, com.google.android.gms.common.b.z status) {
        this.b = owner;
        this.a = status;
    }

    @Override
    public void d() {
    }

    @Override
    public com.google.android.gms.common.b.z u_() {
        return this.a;
    }
}
