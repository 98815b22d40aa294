/*
 * Abstract j base that answers a status with an ec holding it; the overridden b returns that same
 * ec typed as w.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.w;
import com.google.android.gms.common.b.z;
import com.google.android.gms.g.an;
import com.google.android.gms.g.j;

abstract class eb extends j {

    public an a(z status) {
        return new ec(this, status);
    }

    @Override
    public w b(z status) {
        return a(status);
    }

    eb() {
        super();
    }
}
