/*
 * Result pairing a status object with a Bundle: the constructor wraps the Bundle once in a
 * com.google.android.gms.g.e.b.a_2, b() returns that wrapper, d() calls e() on it, and u_()
 * returns the status.
 */
package com.google.android.gms.g.c;

import android.os.Bundle;

final class ba implements com.google.android.gms.g.e.b.p {

    private final com.google.android.gms.common.b.z a;
    private final com.google.android.gms.g.e.b.a_2 b;

    ba(com.google.android.gms.common.b.z client, Bundle data) {
        this.a = client;
        this.b = new com.google.android.gms.g.e.b.a_2(data);
    }

    @Override
    public com.google.android.gms.g.e.b.a_2 b() {
        return b;
    }

    @Override
    public void d() {
        b.e();
    }

    @Override
    public com.google.android.gms.common.b.z u_() {
        return a;
    }
}
