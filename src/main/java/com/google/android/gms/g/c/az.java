/*
 * Extends dk, passing the holder straight to its constructor, and adds nothing else.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;

final class az extends dk implements com.google.android.gms.g.e.b.o {

    az(c holder) {
        super(holder);
    }
}
