/*
 * Abstract j base that answers a status with a dy holding it; the overridden b returns that same
 * dy typed as w.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.w;
import com.google.android.gms.common.b.z;
import com.google.android.gms.g.al;
import com.google.android.gms.g.j;

abstract class dx extends j {

    public al a(z status) {
        return new dy(this, status);
    }

    @Override
    public w b(z status) {
        return a(status);
    }

    dx() {
        super();
    }
}
