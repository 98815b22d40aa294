/*
 * Publishes seven b.f constants for sorting, each set in the static initializer from py or qj;
 * these are the values h.a and h.b accept.
 */
package com.google.android.gms.drive.c;

import com.google.android.gms.internal.py;
import com.google.android.gms.internal.qj;

public class i {
    public static final com.google.android.gms.drive.b.f a;
    public static final com.google.android.gms.drive.b.f b;
    public static final com.google.android.gms.drive.b.f c;
    public static final com.google.android.gms.drive.b.f d;
    public static final com.google.android.gms.drive.b.f e;
    public static final com.google.android.gms.drive.b.f f;
    public static final com.google.android.gms.drive.b.f g;

    static {
        // a, c, e and f share their sources with e.a, e.g, e.h and e.e respectively.
        a = py.y;
        b = qj.a;
        c = qj.c;
        d = qj.d;
        e = qj.b;
        f = qj.e;
        g = py.v;
    }
}
