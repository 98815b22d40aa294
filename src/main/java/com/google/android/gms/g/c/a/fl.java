/*
 * Status-only result built by fk: u_ returns the stored status, b returns null, d does nothing,
 * and a throws IllegalArgumentException for every request ID, because this result holds no IDs.
 */
package com.google.android.gms.g.c.a;

import java.util.Set;

class fl implements com.google.android.gms.g.g.n {
    final fk b;
    final com.google.android.gms.common.b.z a;

    fl(fk owner, com.google.android.gms.common.b.z status) {
        this.b = owner;
        this.a = status;
    }

    @Override
    public int a(String requestId) {
        throw new IllegalArgumentException("Unknown request ID " + requestId);
    }

    @Override
    public Set b() {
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
