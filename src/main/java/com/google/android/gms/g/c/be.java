/*
 * Keeps the holder and builds a new g over it on each b() call, so repeated calls return distinct
 * objects.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.f.g;

final class be extends com.google.android.gms.common.b.ag implements com.google.android.gms.g.f.o {

    private final c c;

    be(c context) {
        super(context);
        this.c = context;
    }

    @Override
    public g b() {
        return new g(c);
    }
}
