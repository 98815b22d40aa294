/*
 * Static API singletons; c is built from b and a, so the field order matters.
 */
package com.google.android.gms.k;

import com.google.android.gms.common.b.h;
import com.google.android.gms.common.b.i;
import com.google.android.gms.internal.tu;

public final class a_2 {
    private a_2() {
    }

    public static final i a = new i();
    static final h b = new b_2();
    /**
     * Static fields initialize in textual order, so b and a must stay above this line or c would
     * receive nulls.
     */
    public static final com.google.android.gms.common.b.a_2 c = new com.google.android.gms.common.b.a_2(b, a);
    public static final c d = new tu();
}
