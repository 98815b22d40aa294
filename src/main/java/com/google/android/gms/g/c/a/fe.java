/*
 * Base for requests whose status-only result is an ff; b forwards to a, so both methods build the
 * same kind of object.
 */
package com.google.android.gms.g.c.a;

abstract class fe extends com.google.android.gms.g.j {
    fe() {}

    // Result that carries only the given status.
    public com.google.android.gms.g.g.k a(com.google.android.gms.common.b.z status) {
        return new ff(this, status);
    }

    @Override
    public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
        return this.a(status);
    }
}
