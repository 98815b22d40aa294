/*
 * Result pairing a status with a Bundle whose values are found by an int request id: a() turns the
 * id into a key with r.a and wraps the stored value in a new com.google.android.gms.g.g.b_2, while
 * d() walks every stored entry.
 */
package com.google.android.gms.g.c;

import android.os.Bundle;

import com.google.android.gms.common.c.c;

final class bg implements com.google.android.gms.g.g.l {

    private final com.google.android.gms.common.b.z a;
    private final Bundle b;

    bg(com.google.android.gms.common.b.z holder, Bundle bundle) {
        this.a = holder;
        this.b = bundle;
    }

    @Override
    public com.google.android.gms.g.g.b_2 a(int requestId) {
        String key = com.google.android.gms.g.c.b.r.a(requestId);
        // An id with no stored key yields null rather than an empty wrapper.
        if (!b.containsKey(key)) {
            return null;
        }

        c value = (c) b.get(key);
        return new com.google.android.gms.g.g.b_2(value);
    }

    @Override
    public void d() {
        for (String key : b.keySet()) {
            c buffer = (c) b.getParcelable(key);
            // Null values are skipped, so i() is called only on stored objects.
            if (buffer != null) {
                buffer.i();
            }
        }
    }

    @Override
    public com.google.android.gms.common.b.z u_() {
        return a;
    }
}
