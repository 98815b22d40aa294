/*
 * Callback that, when a(errorCode, accountName, flag) is called, wraps all three values in a new y
 * and passes it to the af holder's a method. The holder therefore receives a status built from
 * errorCode.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.internal.oo;

final class z extends a_2 {
    
    final d_2 a;
    private final com.google.android.gms.common.b.af b;
    
    z(d_2 gamesClient, com.google.android.gms.common.b.af holder) {
        super();
        this.a = gamesClient;
        this.b = (com.google.android.gms.common.b.af) oo.a(holder, "Holder must not be null");
    }
    
    @Override
    public void a(int errorCode, String accountName, boolean flag) {
        b.a(new y(errorCode, accountName, flag));
    }
}
