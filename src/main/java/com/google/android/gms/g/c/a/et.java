/*
 * Result built by es from a status: u_ returns the status, b always returns null, and d does
 * nothing.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.z;
import com.google.android.gms.g.f.g;
import com.google.android.gms.g.f.o;

class et implements o {

    @Override
    public g b() {
        return null;
    }

    @Override
    public z u_() {
        return a;
    }

    @Override
    public void d() {
    }

    et(es owner, z status) {
        b = owner;
        a = status;
    }

    final es b;
    final z a;
}
