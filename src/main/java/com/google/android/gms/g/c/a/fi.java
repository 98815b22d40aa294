/*
 * Base for requests whose status-only result is an fj; b(status) forwards to a(status), so both
 * methods produce the same kind of object.
 */
package com.google.android.gms.g.c.a;

abstract class fi extends com.google.android.gms.g.j {
    fi() {}

    // Result that carries only the given status.
    public com.google.android.gms.g.g.m a(com.google.android.gms.common.b.z status) {
        return new fj(this, status);
    }

    @Override
    public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
        return this.a(status);
    }
}
