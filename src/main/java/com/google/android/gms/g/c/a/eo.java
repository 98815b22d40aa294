/*
 * Abstract j base used by ei: a wraps a status in an ep, and b returns that same ep typed as w.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.w;
import com.google.android.gms.common.b.z;
import com.google.android.gms.g.f.m;
import com.google.android.gms.g.j;

abstract class eo extends j {

    public m a(z status) {
        return new ep(this, status);
    }

    @Override
    public w b(z status) {
        return a(status);
    }

}
