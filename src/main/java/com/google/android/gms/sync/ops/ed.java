package com.google.android.gms.sync.ops;

import com.google.android.gms.g.j;

/**
 * Adds nothing beyond j; the constructor only calls super.
 */
abstract class ed extends j {

    ed() {
        super();
    }
}
