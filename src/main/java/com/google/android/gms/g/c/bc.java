/*
 * Takes the first entry of an f view over the holder as a j, or keeps null when the view has no
 * entries, and b() returns it.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.d.e;
import com.google.android.gms.g.d.f;
import com.google.android.gms.g.d.j;

final class bc extends com.google.android.gms.common.b.ag implements com.google.android.gms.g.d.q {

    private final j c;

    bc(c holder) {
        super(holder);
        f participants = new f(holder);
        try {
            if (participants.b() > 0) {
                this.c = (j) participants.a(0).i();
            } else {
                this.c = null;
            }
        } finally {
            // Runs in finally so the view is released with c() even if i() or the cast throws.
            participants.c();
        }
    }

    @Override
    public e b() {
        return c;
    }
}
