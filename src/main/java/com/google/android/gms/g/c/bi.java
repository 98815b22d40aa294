/*
 * Keeps the holder in the superclass; b() wraps the inherited field b in a new e on every call.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.h.e;

final class bi extends com.google.android.gms.common.b.ag implements com.google.android.gms.g.h.o {

    bi(c invitation) {
        super(invitation);
    }

    @Override
    public e b() {
        return new e(b);
    }
}
