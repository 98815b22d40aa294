/*
 * Wraps the constructor's holder in a com.google.android.gms.g.e.b_2 built once, and b() returns
 * that same instance on every call.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.e.h;

final class ay extends com.google.android.gms.common.b.ag implements h {

    private final com.google.android.gms.g.e.b_2 c;

    ay(c holder) {
        super(holder);
        c = new com.google.android.gms.g.e.b_2(holder);
    }

    @Override
    public com.google.android.gms.g.e.b_2 b() {
        return c;
    }
}
