/*
 * Pairs a status int, turned into a new z at construction and returned by u_(), with the received
 * Bundle.
 */
package com.google.android.gms.g.c;

import android.os.Bundle;

final class bb implements com.google.android.gms.g.al {

    private final com.google.android.gms.common.b.z a;
    private final Bundle b;

    bb(int status, Bundle bundle) {
        this.a = new com.google.android.gms.common.b.z(status);
        this.b = bundle;
    }

    @Override
    public com.google.android.gms.common.b.z u_() {
        return a;
    }
}
