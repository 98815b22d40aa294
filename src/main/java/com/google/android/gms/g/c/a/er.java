/*
 * Result built by eq from a status: u_ returns the status as given, and both b and c always return
 * null, so no a_2 or f is ever available from it.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.common.b.z;
import com.google.android.gms.g.f.a_2;
import com.google.android.gms.g.f.f;
import com.google.android.gms.g.f.n;

class er implements n {

    @Override
    public a_2 b() {
        return null;
    }

    @Override
    public f c() {
        return null;
    }

    @Override
    public z u_() {
        return a;
    }

    er(eq owner, z status) {
        b = owner;
        a = status;
    }

    final eq b;
    final z a;
}
