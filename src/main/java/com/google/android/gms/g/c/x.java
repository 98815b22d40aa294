/*
 * Callback that, when i(dataholder) is called, wraps the c in a new av and passes it to the af
 * holder's a method. The holder is stored as returned by oo.a.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.internal.oo;

final class x extends a_2 {
    
    final d_2 a;
    private final com.google.android.gms.common.b.af b;
    
    x(d_2 gamesClient, com.google.android.gms.common.b.af holder) {
        super();
        this.a = gamesClient;
        this.b = (com.google.android.gms.common.b.af) oo.a(holder, "Holder must not be null");
    }
    
    @Override
    public void i(c dataholder) {
        b.a(new av(dataholder));
    }
}
