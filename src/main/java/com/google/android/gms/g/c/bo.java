/*
 * Task that delivers a stored com.google.android.gms.g.e.a.a_2 value to a c callback: the untyped
 * a(Object) casts and forwards to the typed overload.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.g.e.a.c;
import com.google.android.gms.internal.nj;

final class bo extends nj {

    final d_2 a;
    private final com.google.android.gms.g.e.a.a_2 b;

    bo(d_2 owner, c callback, com.google.android.gms.g.e.a.a_2 value) {
        super(owner, callback);
        this.a = owner;
        this.b = value;
    }

    @Override
    protected void a() {
    }

    public void a(c callback) {
        // A null callback is skipped, so nothing is delivered.
        if (callback != null) {
            callback.a(b);
        }
    }

    @Override
    public void a(Object callback) {
        a((c) callback);
    }
}
