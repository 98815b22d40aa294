/*
 * A g.w result whose u_() returns a z status built from the error code; the account name and the
 * flag are stored alongside it.
 */
package com.google.android.gms.g.c;

final class y implements com.google.android.gms.g.w {
    private final com.google.android.gms.common.b.z a;
    private final String b;
    private final boolean c;

    public y(int errorCode, String accountName, boolean flag) {
        a = new com.google.android.gms.common.b.z(errorCode);
        this.b = accountName;
        this.c = flag;
    }
    
    @Override
    public com.google.android.gms.common.b.z u_() {
        return a;
    }
}
