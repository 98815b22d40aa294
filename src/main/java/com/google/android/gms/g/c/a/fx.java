/*
 * Base for requests whose status-only result is an fy; b(status) forwards to a(status), so both
 * methods produce the same kind of object.
 */
package com.google.android.gms.g.c.a;

abstract class fx extends com.google.android.gms.g.j {
    // Result that carries only the given status.
    public com.google.android.gms.g.h.o a(com.google.android.gms.common.b.z status) {
        return new fy(this, status);
    }

    @Override
    public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
        return this.a(status);
    }
}
