/*
 * Keeps its eb owner and the given status, and returns that status unchanged from u_.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.z;
import com.google.android.gms.g.an;

class ec implements an {

    @Override
    public z u_() {
        return a;
    }

    ec(eb owner, z status) {
        b = owner;
        a = status;
    }

    final eb b;
    final z a;
}
