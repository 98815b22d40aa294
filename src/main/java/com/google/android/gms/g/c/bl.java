/*
 * Task that delivers a string key to a com.google.android.gms.g.e.b.b_2 callback: the untyped
 * a(Object) casts and forwards to the typed overload, which calls callback.a with the key stored
 * at construction.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.internal.nj;

final class bl extends nj {

    final d_2 a;
    private final String b;

    bl(d_2 owner, com.google.android.gms.g.e.b.b_2 callback, String key) {
        super(owner, callback);
        this.a = owner;
        this.b = key;
    }

    @Override
    protected void a() {
    }

    protected void a(com.google.android.gms.g.e.b.b_2 callback) {
        callback.a(b);
    }

    @Override
    protected void a(Object callback) {
        a((com.google.android.gms.g.e.b.b_2) callback);
    }
}
