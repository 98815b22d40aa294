/*
 * Wraps the constructor's holder in a com.google.android.gms.g.ab built once, and b() returns that
 * same instance on every call.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;

final class bd extends com.google.android.gms.common.b.ag implements com.google.android.gms.g.am {

    private final com.google.android.gms.g.ab c;

    bd(c holder) {
        super(holder);
        this.c = new com.google.android.gms.g.ab(holder);
    }

    @Override
    public com.google.android.gms.g.ab b() {
        return c;
    }
}
