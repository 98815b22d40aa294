/*
 * Result built by eo from a status: u_ returns that status, while b always returns null, so
 * callers never get an f from it.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.z;
import com.google.android.gms.g.f.f;
import com.google.android.gms.g.f.m;

class ep implements m {

    @Override
    public f b() {
        return null;
    }

    @Override
    public z u_() {
        return a;
    }

    ep(eo owner, z status) {
        b = owner;
        a = status;
    }

    final eo b;
    final z a;
}
