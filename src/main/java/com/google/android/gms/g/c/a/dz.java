/*
 * Base for the request classes that cast their client to d_2: a wraps a status in a new ea, and b
 * returns that same object typed as w.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.w;
import com.google.android.gms.common.b.z;
import com.google.android.gms.g.am;
import com.google.android.gms.g.j;

abstract class dz extends j {

    public am a(z status) {
        return new ea(this, status);
    }

    @Override
    public w b(z status) {
        return a(status);
    }

}
