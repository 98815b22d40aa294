/*
 * Base for requests whose result for a locus is the locus itself: b forwards to a, which returns
 * its argument unchanged.
 */
package com.google.android.gms.g.c.a;

abstract class u extends com.google.android.gms.g.j {
    u() {
    }

    public com.google.android.gms.common.b.z a(com.google.android.gms.common.b.z locus) {
        return locus;
    }

    @Override
    public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z locus) {
        return a(locus);
    }
}
