/*
 * Passes the holder to the superclass and also builds a com.google.android.gms.g.c.f.u over it,
 * kept in c.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;

final class av extends com.google.android.gms.common.b.ag implements com.google.android.gms.g.q {

    private final com.google.android.gms.g.c.f.u c;

    av(c holder) {
        super(holder);
        c = new com.google.android.gms.g.c.f.u(holder);
    }
}
