/*
 * Result built by dz from a status: u_ returns the status as given, d does nothing, and b builds a
 * new ab from c.b(14) on every call instead of keeping one.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.z;
import com.google.android.gms.common.c.c;
import com.google.android.gms.g.ab;
import com.google.android.gms.g.am;

class ea implements am {

    @Override
    public ab b() {
        return new ab(c.b(14));
    }

    @Override
    public z u_() {
        return a;
    }

    @Override
    public void d() {
    }

    ea(dz owner, z status) {
        b = owner;
        a = status;
    }

    final dz b;
    final z a;
}
