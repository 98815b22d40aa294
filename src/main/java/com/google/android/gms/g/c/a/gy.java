/*
 * Result for gx requests: u_ returns the z given at construction. Each call to b builds a new a_2
 * around a fresh empty Bundle, so callers never share one, and d does nothing.
 */
package com.google.android.gms.g.c.a;

import android.os.Bundle;

class gy implements com.google.android.gms.g.e.b.p {
    final gx b;

    final com.google.android.gms.common.b.z a;

    gy(gx request, com.google.android.gms.common.b.z locus) {
        this.b = request;
        this.a = locus;
    }

    @Override
    public com.google.android.gms.g.e.b.a_2 b() {
        return new com.google.android.gms.g.e.b.a_2(new Bundle());
    }

    @Override
    public void d() {
    }

    @Override
    public com.google.android.gms.common.b.z u_() {
        return a;
    }
}
