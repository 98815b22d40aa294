/*
 * Status result for dx: it keeps its owner and the given status and returns that status unchanged
 * from u_.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.z;
import com.google.android.gms.g.al;

class dy implements al {

    @Override
    public z u_() {
        return a;
    }

    dy(dx owner, z status) {
        b = owner;
        a = status;
    }

    final dx b;
    final z a;
}
