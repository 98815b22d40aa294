/*
 * Request built by fm holding a package name, a snapshot name, change options and a cover image;
 * all four go to the service's a with itself as the callback.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class fr extends fz {
    final fm e;
    final String a;
    final String b;
    final com.google.android.gms.g.h.f c;
    final com.google.android.gms.drive.a_2 d;

    fr(fm owner, String packageName, String snapshotName, com.google.android.gms.g.h.f options, com.google.android.gms.drive.a_2 coverImage) {
        this.e = owner;
        this.a = packageName;
        this.b = snapshotName;
        this.c = options;
        this.d = coverImage;
    }

    @Override
    protected void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    /**
     * Its status-only result from fz returns null for everything except the status, so nothing of
     * these four values comes back through it.
     */
    protected void a(d_2 service) {
        service.a(this, this.a, this.b, this.c, this.d);
    }
}
