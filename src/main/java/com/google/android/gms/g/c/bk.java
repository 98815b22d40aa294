/*
 * Passes the holder to the superclass and also builds a com.google.android.gms.g.c.e.b_2 over it,
 * kept in c.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;

final class bk extends com.google.android.gms.common.b.ag implements com.google.android.gms.g.ap {

    private final com.google.android.gms.g.c.e.b_2 c;

    bk(c holder) {
        super(holder);
        this.c = new com.google.android.gms.g.c.e.b_2(holder);
    }
}
