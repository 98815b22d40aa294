/*
 * Result built from a status object and a Bundle; the constructor reads the string list under
 * game_category_list, null if that key is absent, and u_() returns the status.
 */
package com.google.android.gms.g.c;

import android.os.Bundle;

import java.util.List;

final class bj implements com.google.android.gms.g.an {

    private final com.google.android.gms.common.b.z a;
    private final List b;
    private final Bundle c;

    bj(com.google.android.gms.common.b.z holder, Bundle data) {
        this.a = holder;
        this.b = data.getStringArrayList("game_category_list");
        this.c = data;
    }

    @Override
    public com.google.android.gms.common.b.z u_() {
        return a;
    }
}
