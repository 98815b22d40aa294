/*
 * Task that delivers a stored string key to a com.google.android.gms.g.e.a.p callback through its
 * a method; a null callback is skipped.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.internal.nj;

final class bt extends nj {

    final d_2 a;
    private final String b;

    bt(d_2 owner, com.google.android.gms.g.e.a.p callback, String key) {
        super(owner, callback);
        this.a = owner;
        this.b = key;
    }

    @Override
    protected void a() {
    }

    public void a(com.google.android.gms.g.e.a.p callback) {
        if (callback != null) {
            callback.a(b);
        }
    }

    @Override
    public void a(Object callback) {
        a((com.google.android.gms.g.e.a.p) callback);
    }
}
