/*
 * Request whose name goes to the gp constructor, so the gq result later reports it through b; run
 * against a client, it calls d_2's g with the key.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class gn extends gp {
    final gb b;

    final String a;

    gn(gb owner, String name, String key) {
        super(name);
        this.b = owner;
        this.a = key;
    }

    @Override
    protected void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    protected void a(d_2 service) {
        service.g(this, a);
    }
}
