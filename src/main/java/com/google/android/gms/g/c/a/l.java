/*
 * Base for calls whose result is a new m holding the call and the z; b routes through a.
 */
package com.google.android.gms.g.c.a;

abstract class l extends com.google.android.gms.g.j {
    public com.google.android.gms.g.a.e a(com.google.android.gms.common.b.z locus) {
        return new m(this, locus);
    }

    @Override
    public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z locus) {
        return a(locus);
    }
}
