/*
 * Passes the holder to the superclass and also builds an i over the same holder, kept in c.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.c.f.i;

final class au extends com.google.android.gms.common.b.ag implements com.google.android.gms.g.p {

    private final i c;

    au(c holder) {
        super(holder);
        c = new i(holder);
    }
}
