/*
 * Implements operations on string keys, byte payloads, item lists and int arrays in two ways:
 * calls that yield an intent or a count, and void updates, go straight to the client's g_2 object,
 * while the rest wrap their arguments in a request object that keeps this gb as its owner and
 * submit it through client.b, or through client.a for gd and go. Many overloads only normalise
 * their arguments before delegating to a fuller form: List parameters become q arrays, with null
 * staying null, missing payloads or items become null, and a default count of 0 or a flag of true
 * is supplied.
 */
package com.google.android.gms.g.c.a;

import android.content.Intent;

import com.google.android.gms.g.g_2;

import java.util.List;

public final class gb implements com.google.android.gms.g.e.b.k {

    @Override
    public com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p client, String key) {
        return client.b(new gi(this, key));
    }

    @Override
    public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, String key, byte[] payload, String value) {
        // Passes an explicit null q array, so the call lands on the gj-based varargs overload with
        // no items.
        return this.a(client, key, payload, value, (com.google.android.gms.g.e.q[]) null);
    }

    @Override
    public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, int[] items) {
        // Defaults the count to 0 and reuses the go-based overload.
        return this.a(client, 0, items);
    }

    @Override
    public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, String key, byte[] payload, String value, List list) {
        // A list of q is copied into an array of the same size, so three items give a
        // three-element array; a null list stays null and does not become an empty array.
        return a(client, key, payload, value, (list == null) ? null : (com.google.android.gms.g.e.q[]) list.toArray(new com.google.android.gms.g.e.q[list.size()]));
    }

    @Override
    public void b(com.google.android.gms.common.b.p client) {
        g_2.a(client).p();
    }

    @Override
    public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, String key) {
        return client.b(new gh(this, key));
    }

    @Override
    public Intent a(com.google.android.gms.common.b.p client) {
        return g_2.a(client).m();
    }

    @Override
    public com.google.android.gms.common.b.t g(com.google.android.gms.common.b.p client, String key) {
        // The same key is passed as both string arguments of gn.
        return client.b(new gn(this, key, key));
    }

    @Override
    public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, String key, String value) {
        return client.b(new gm(this, key, value));
    }

    @Override
    public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, String key, byte[] payload, List list) {
        // Converts the list the same way as above, then reaches the gk-based varargs overload,
        // which takes no value string.
        return this.a(client, key, payload, (list == null) ? null : (com.google.android.gms.g.e.q[]) list.toArray(new com.google.android.gms.g.e.q[list.size()]));
    }

    @Override
    public void h(com.google.android.gms.common.b.p client, String key) {
        g_2.a(client).b(key);
    }

    @Override
    public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, int count, int[] items) {
        // Submitted through client.a rather than client.b, as gd is further down.
        return client.a(new go(this, count, items));
    }

    @Override
    public void d(com.google.android.gms.common.b.p client, String key) {
        // Passes a fixed count of 1 to g_2's b.
        g_2.a(client).b(key, 1);
    }

    @Override
    public Intent a(com.google.android.gms.common.b.p client, int first, int second, boolean flag) {
        return g_2.a(client).a(first, second, flag);
    }

    @Override
    public void c(com.google.android.gms.common.b.p client, String key) {
        // Passes a fixed count of 1 to g_2's c.
        g_2.a(client).c(key, 1);
    }

    @Override
    public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, com.google.android.gms.g.e.b.e config) {
        return client.b(new gc(this, config));
    }

    @Override
    public com.google.android.gms.common.b.t f(com.google.android.gms.common.b.p client, String key) {
        return client.b(new gl(this, key));
    }

    @Override
    public int c(com.google.android.gms.common.b.p client) {
        return g_2.a(client).w();
    }

    @Override
    public Intent a(com.google.android.gms.common.b.p client, int first, int second) {
        // Same as the four-argument form, with the flag fixed to true.
        return g_2.a(client).a(first, second, true);
    }

    @Override
    public void a(com.google.android.gms.common.b.p client, com.google.android.gms.g.e.b.b_2 listener) {
        g_2.a(client).a(listener);
    }

    @Override
    public com.google.android.gms.common.b.t i(com.google.android.gms.common.b.p client, String key) {
        return client.a(new gd(this, key));
    }

    @Override
    public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, String key, byte[] payload, com.google.android.gms.g.e.q... items) {
        return client.b(new gk(this, key, payload, items));
    }

    @Override
    public com.google.android.gms.common.b.t e(com.google.android.gms.common.b.p client, String key) {
        // Sends a request with neither payload nor items: both become null on the way to the
        // gk-based overload.
        return this.a(client, key, (byte[]) null, (com.google.android.gms.g.e.q[]) null);
    }

    @Override
    public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, String key, byte[] payload, String value, com.google.android.gms.g.e.q... items) {
        return client.b(new gj(this, key, payload, value, items));
    }
}
