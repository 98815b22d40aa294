/*
 * Implements l for a p client: Intent and void calls go straight to the object g_2.a returns for
 * that client, while each call returning t packs its arguments into a request object (ei, ej, ek
 * or el) and submits it through the client, handing back the t the client returns. The string-only
 * requests go through client.b, the others through client.a.
 */
package com.google.android.gms.g.c.a;

import android.content.Intent;

import com.google.android.gms.common.b.p;
import com.google.android.gms.common.b.t;
import com.google.android.gms.g.f.k;
import com.google.android.gms.g.f.l;
import com.google.android.gms.g.g_2;

public final class eh implements l {

    @Override
    public Intent a(p client, String id) {
        return g_2.a(client).c(id);
    }

    @Override
    public Intent a(p client, int[] values) {
        return g_2.a(client).a(values);
    }

    @Override
    public t a(p client, String first, String second) {
        ej twoStringOp = new ej(this, first, second);
        return client.b(twoStringOp);
    }

    @Override
    public t a(p client, boolean flag, String... names) {
        // Varargs names arrive as one array that el stores without copying, so a caller who passes
        // an explicit array and later changes it changes the request too.
        el stringArrayFlagOp = new el(this, flag, names);
        return client.a(stringArrayFlagOp);
    }

    @Override
    public t a(p client, int[] values, int index, boolean flag)
    {
        ek intArrayOp = new ek(this, values, index, flag);
        return client.a(intArrayOp);
    }

    @Override
    public void a(p client) {
        g_2.a(client).q();
    }

    @Override
    public void a(p client, k listener) {
        g_2.a(client).a(listener);
    }

    @Override
    public t b(p client, String id) {
        ei singleStringOp = new ei(this, id);
        return client.b(singleStringOp);
    }
}
