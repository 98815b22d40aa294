/*
 * Keeps its ef owner and the given status, and returns that status unchanged from u_.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.z;
import com.google.android.gms.g.ap;

class eg implements ap {

    @Override
    public z u_() {
        return a;
    }

    eg(ef owner, z status) {
        b = owner;
        a = status;
    }

    final ef b;
    final z a;
}
