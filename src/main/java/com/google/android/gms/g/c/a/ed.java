/*
 * Abstract j subclass adding nothing but a package-private no-argument constructor.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.j;

abstract class ed extends j {

    ed() {
        super();
    }
}
