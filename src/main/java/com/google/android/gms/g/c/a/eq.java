/*
 * Abstract j base used by ej: a wraps a status in an er, and b returns that same er typed as w.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.w;
import com.google.android.gms.common.b.z;
import com.google.android.gms.g.f.n;
import com.google.android.gms.g.j;

abstract class eq extends j {

    public n a(z status) {
        return new er(this, status);
    }

    @Override
    public w b(z status) {
        return a(status);
    }

}
