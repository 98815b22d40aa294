/*
 * Built from two holders: the first yields one entry taken from a com.google.android.gms.g.d.b_2
 * view, or null when that view is empty, while the second goes to the superclass and to the f view
 * returned by c().
 */
package com.google.android.gms.g.c;

import com.google.android.gms.g.d.c;
import com.google.android.gms.g.d.f;

final class bh extends com.google.android.gms.common.b.ag implements com.google.android.gms.g.d.r {

    private final c c;
    private final f d;

    bh(com.google.android.gms.common.c.c holder, com.google.android.gms.common.c.c participantHolder) {
        super(participantHolder);
        com.google.android.gms.g.d.b_2 rooms = new com.google.android.gms.g.d.b_2(holder);
        try {
            if (rooms.b() > 0) {
                this.c = (c) ((com.google.android.gms.g.d.a_2) rooms.b(0)).i();
            } else {
                this.c = null;
            }
        } finally {
            // Released in finally, before d is built, so the view is closed even when the cast
            // fails.
            rooms.c();
        }

        this.d = new f(participantHolder);
    }

    @Override
    public com.google.android.gms.g.d.a_2 b() {
        return c;
    }

    @Override
    public f c() {
        return d;
    }
}
