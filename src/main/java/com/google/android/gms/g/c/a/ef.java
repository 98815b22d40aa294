/*
 * Abstract j base that answers a status with an eg holding it; the overridden b returns that same
 * eg typed as w.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.w;
import com.google.android.gms.common.b.z;
import com.google.android.gms.g.ap;
import com.google.android.gms.g.j;

abstract class ef extends j {

    public ap a(z status) {
        return new eg(this, status);
    }

    @Override
    public w b(z status) {
        return a(status);
    }

    ef() {
        super();
    }
}
