/*
 * Holds an f.o delegate, passed through oo.a at construction, and returns it through the
 * package-private a().
 */
package com.google.android.gms.maps;

import com.google.android.gms.internal.oo;

public final class a_2 {
    private final com.google.android.gms.f.o a;

    a_2(com.google.android.gms.f.o delegate) {
        this.a = (com.google.android.gms.f.o) oo.a(delegate);
    }

    com.google.android.gms.f.o a() {
        return this.a;
    }
}
