/*
 * Base for requests whose status-only result is an fl; b(status) forwards to a(status), so both
 * methods produce the same kind of object.
 */
package com.google.android.gms.g.c.a;

abstract class fk extends com.google.android.gms.g.j {
    // Result that carries only the given status.
    public com.google.android.gms.g.g.n a(com.google.android.gms.common.b.z status) {
        return new fl(this, status);
    }

    @Override
    public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
        return this.a(status);
    }
}
