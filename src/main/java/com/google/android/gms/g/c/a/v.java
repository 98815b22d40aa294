/*
 * Three entry points on a client p: the two a overloads wrap the flag, and any keys, in an x or w
 * and return whatever client.a gives back, while a(client, key, value) gets the d_2 through g_2.b
 * and either calls it at once or defers a y holding the key and value.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;
import com.google.android.gms.g.g_2;

public final class v implements com.google.android.gms.g.b.f {
    @Override
    public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, boolean enabled) {
        return client.a(new x(this, enabled));
    }

    @Override
    public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, boolean enabled, String... keys) {
        return client.a(new w(this, enabled, keys));
    }

    @Override
    public void a(com.google.android.gms.common.b.p client, String key, int value) {
        d_2 service = g_2.b(client);
        // Calls the service directly when connected, otherwise queues the call on the client.
        if (service.c()) {
            service.a(key, value);
        } else {
            client.b(new y(this, key, value));
        }
    }
}
