/*
 * Subclass of f_2 whose only override forwards the listener, the g view and the string list to
 * listener.e; construction passes everything to f_2.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.e.a.g;

import java.util.ArrayList;

final class bv extends f_2 {

    final d_2 c;

    bv(d_2 owner, com.google.android.gms.g.e.a.p callback, c buffer, String[] strings) {
        super(owner, callback, buffer, strings);
        this.c = owner;
    }

    @Override
    protected void a(com.google.android.gms.g.e.a.p callback, g buffer, ArrayList strings) {
        callback.e(buffer, strings);
    }
}
