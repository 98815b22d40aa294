/*
 * Wraps the constructor's holder in a com.google.android.gms.g.b_2 built once, and b() returns
 * that same instance on every call.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;

final class ax extends com.google.android.gms.common.b.ag implements com.google.android.gms.g.s {

    private final com.google.android.gms.g.b_2 c;

    ax(c holder) {
        super(holder);
        c = new com.google.android.gms.g.b_2(holder);
    }

    @Override
    public com.google.android.gms.g.b_2 b() {
        return c;
    }
}
