/*
 * Base for w and x: the result for a locus is a new aa wrapping this request and that locus, and b
 * forwards to a.
 */
package com.google.android.gms.g.c.a;

abstract class z extends com.google.android.gms.g.j {
    public com.google.android.gms.g.b.g a(com.google.android.gms.common.b.z locus) {
        return new aa(this, locus);
    }

    @Override
    public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z locus) {
        return a(locus);
    }
}
