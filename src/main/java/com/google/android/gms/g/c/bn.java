/*
 * Task that delivers one stored item to a com.google.android.gms.g.e.b.b_2 callback: the untyped
 * a(Object) casts and forwards to the typed overload, which calls callback.a with the item.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.g.e.b.c;
import com.google.android.gms.internal.nj;

final class bn extends nj {

    final d_2 a;
    private final c b;

    bn(d_2 owner, com.google.android.gms.g.e.b.b_2 callback, c item) {
        super(owner, callback);
        this.a = owner;
        this.b = item;
    }

    @Override
    protected void a() {
    }

    protected void a(com.google.android.gms.g.e.b.b_2 callback) {
        callback.a(b);
    }

    @Override
    protected void a(Object item) {
        a((com.google.android.gms.g.e.b.b_2) item);
    }
}
