/*
 * Hands the holder only to the superclass and adds no fields or methods.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;

final class bf extends com.google.android.gms.common.b.ag implements com.google.android.gms.g.g.k {

    bf(c holder) {
        super(holder);
    }
}
