/*
 * Abstract j base used by ek, el, em and en: a wraps a status in an et, and b returns that same et
 * typed as w.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.w;
import com.google.android.gms.common.b.z;
import com.google.android.gms.g.f.o;
import com.google.android.gms.g.j;

abstract class es extends j {

    public o a(z status) {
        return new et(this, status);
    }

    @Override
    public w b(z status) {
        return a(status);
    }

}
