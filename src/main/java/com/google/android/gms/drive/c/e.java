/*
 * Publishes ten field constants for filters, each copied in the static initializer from a static
 * field of py or qj. Their types differ: a, b, c, f, i and j are b.d, d is b.c, and e, g and h are
 * b.e, which decides which b_2 factory accepts each one.
 */
package com.google.android.gms.drive.c;

import com.google.android.gms.internal.py;
import com.google.android.gms.internal.qj;

public class e {
    public static final com.google.android.gms.drive.b.d a;
    public static final com.google.android.gms.drive.b.d b;
    public static final com.google.android.gms.drive.b.d c;
    public static final com.google.android.gms.drive.b.c d;
    public static final com.google.android.gms.drive.b.e e;
    public static final com.google.android.gms.drive.b.d f;
    public static final com.google.android.gms.drive.b.e g;
    public static final com.google.android.gms.drive.b.e h;
    public static final com.google.android.gms.drive.b.d i;
    public static final com.google.android.gms.drive.b.d j;

    static {
        a = py.y;
        b = py.r;
        c = py.z;
        d = py.u;
        // e is also the fixed field used by b_2.a().
        e = qj.e;
        f = py.w;
        g = qj.c;
        h = qj.b;
        i = py.m;
        j = py.c;
    }
}
