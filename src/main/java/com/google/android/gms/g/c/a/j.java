/*
 * Call from an a_2 with a name given to n plus a key and an int; when run, d_2.b receives null in
 * place of this call, then the key and the int.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class j extends n {
    final a_2 c;

    final String a;

    final int b;

    j(a_2 client, String name, String key, int value) {
        super(name);
        this.c = client;
        this.a = key;
        this.b = value;
    }

    @Override
    public void a(com.google.android.gms.common.b.g client) {
        a((d_2) client);
    }

    public void a(d_2 service) {
        service.b(null, a, b);
    }
}
