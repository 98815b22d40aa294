/*
 * Receiver that turns incoming events into tasks handed to the owner's a method: c() wraps the key
 * in a bl, and r() takes the first item of a d view over the buffer and wraps it in a bn.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.e.b.d;

final class bm extends a_2 {

    final d_2 a;
    private final com.google.android.gms.g.e.b.b_2 b;

    bm(d_2 owner, com.google.android.gms.g.e.b.b_2 callback) {
        this.a = owner;
        this.b = callback;
    }

    @Override
    public void c(String key) {
        a.a(new bl(a, b, key));
    }

    @Override
    public void r(c buffer) {
        d data = new d(buffer);
        com.google.android.gms.g.e.b.c item = null;

        try {
            if (data.b() > 0) {
                item = (com.google.android.gms.g.e.b.c) ((com.google.android.gms.g.e.b.c) data.b(0)).i();
            }
        } finally {
            data.c();
        }

        // An empty buffer leaves item null, so no bn is dispatched.
        if (item != null) {
            a.a(new bn(a, b, item));
        }
    }
}
