/*
 * Result holding up to two entries read from an e view over the holder, each paired with its own
 * contents object, plus an optional title and extra object. The view is read once in the
 * constructor and released in finally; b() returns the first entry, e() the second, c() the title
 * and f() the extra object.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.h.e;
import com.google.android.gms.g.h.i;
import com.google.android.gms.internal.nb;

final class br extends com.google.android.gms.common.b.ag implements com.google.android.gms.g.h.p {

    private final com.google.android.gms.g.h.a_2 c;
    private final com.google.android.gms.g.h.a_2 e;
    private final String d;
    private final com.google.android.gms.drive.a_2 f;

    br(c dataHolder, com.google.android.gms.drive.a_2 contents) {
        // The short form leaves the title, second contents and extra object null, so c() and f()
        // return null.
        this(dataHolder, null, contents, null, null);
    }

    br(c dataHolder, String title, com.google.android.gms.drive.a_2 primary,
            com.google.android.gms.drive.a_2 secondary, com.google.android.gms.drive.a_2 driveInfo) {
        super(dataHolder);
        e drive = new e(dataHolder);
        try {
            if (drive.b() == 0) {
                this.c = null;
                this.e = null;
            } else if (drive.b() == 1) {
                // The flag is true unless the holder's e() value equals 4004, and it goes to nb.a
                // before the single entry is built.
                boolean expectPrimary = dataHolder.e() != 4004;
                nb.a(expectPrimary);
                i primaryInfo = new i(drive.a(0));
                this.c = new com.google.android.gms.g.h.b_2(primaryInfo, primary);
                this.e = null;
            } else {
                i primaryInfo = new i(drive.a(0));
                this.c = new com.google.android.gms.g.h.b_2(primaryInfo, primary);
                i secondaryInfo = new i(drive.a(1));
                this.e = new com.google.android.gms.g.h.b_2(secondaryInfo, secondary);
            }
        } finally {
            drive.c();
        }

        this.d = title;
        this.f = driveInfo;
    }

    @Override
    public com.google.android.gms.g.h.a_2 b() {
        return c;
    }

    @Override
    public String c() {
        return d;
    }

    @Override
    public com.google.android.gms.g.h.a_2 e() {
        return e;
    }

    @Override
    public com.google.android.gms.drive.a_2 f() {
        return f;
    }
}
