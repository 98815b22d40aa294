/*
 * Base for requests whose status-only result is an fh; b(status) forwards to a(status), so both
 * methods build the same kind of object.
 */
package com.google.android.gms.g.c.a;

abstract class fg extends com.google.android.gms.g.j {
    // Result that carries only the given status.
    public com.google.android.gms.g.g.l a(com.google.android.gms.common.b.z status) {
        return new fh(this, status);
    }

    @Override
    public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
        return this.a(status);
    }
}
