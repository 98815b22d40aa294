/*
 * Implements ao by returning field a, which is null until package code assigns it.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.z;
import com.google.android.gms.g.ao;

class ee implements ao {
    z a;

    @Override
    public z u_() {
        return a;
    }
}
