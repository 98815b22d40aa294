/*
 * Static factory b returns a new q wrapping the given z.
 */
package com.google.android.gms.g.c.a;

public final class p implements com.google.android.gms.g.c.f.a_2 {
    static com.google.android.gms.g.c.f.b_2 b(com.google.android.gms.common.b.z locus) {
        return new q(locus);
    }
}
