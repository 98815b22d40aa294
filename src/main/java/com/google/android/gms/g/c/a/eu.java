/*
 * Implements d for a p client by forwarding every call to the object g_2.a returns for that
 * client, adapting arguments on the way: one target or a List of targets becomes a String array,
 * the two-int Intent call supplies true for the missing flag, and the two single-id void calls add
 * a trailing 0.
 */
package com.google.android.gms.g.c.a;

import android.content.Intent;

import com.google.android.gms.common.b.p;
import com.google.android.gms.g.e.a.d;
import com.google.android.gms.g.e.a.e;
import com.google.android.gms.g.e.a.f;
import com.google.android.gms.g.e.a.g;
import com.google.android.gms.g.e.a.i;
import com.google.android.gms.g.e.a.q;
import com.google.android.gms.g.g_2;

import java.util.List;

public final class eu implements d {

    @Override
    public int a(p client, byte[] data, String key) {
        return g_2.a(client).a(data, key);
    }

    @Override
    public int a(p client, byte[] data, String key, String target) {
        // A single target becomes a one-element array so it reaches the same array-taking call as
        // the List overload; target "x" gives {"x"}.
        String[] targets = new String[1];
        targets[0] = target;
        return g_2.a(client).a(data, key, targets);
    }

    @Override
    public Intent a(p client, int first, int second) {
        // Defaults the flag to true; the four-argument overload lets callers pass false instead,
        // and both end in the same b call.
        boolean flag = true;
        return g_2.a(client).b(first, second, flag);
    }

    @Override
    public Intent a(p client, int first, int second, boolean flag) {
        return g_2.a(client).b(first, second, flag);
    }

    @Override
    public Intent a(p client, g options, int value) {
        return g_2.a(client).a(options, value);
    }

    @Override
    public f a(p client, String first, String second) {
        return g_2.a(client).a(first, second);
    }

    @Override
    public int a(p client, byte[] data, String key, List targetList) {
        // targetList must not be null, since size() is called on it first; an empty list gives a
        // zero-length array.
        int size = targetList.size();
        String[] targets = new String[size];

        // toArray fills and returns the presized array when it fits, so ["x","y"] gives {"x","y"};
        // an element that is not a String throws ArrayStoreException.
        targets = ((String[]) targetList.toArray(targets));
        return g_2.a(client).a(data, key, targets);
    }

    @Override
    public int a(p client, e callback, byte[] data, String first, String second) {
        return g_2.a(client).a(callback, data, first, second);
    }

    @Override
    public void a(p client, i listener) {
        g_2.a(client).a(listener);
    }

    @Override
    public void a(p client, q listener, String id) {
        g_2.a(client).a(listener, id);
    }

    @Override
    public void a(p client, String id) {
        // The 0 is passed as the second argument to c; b(p, String) below does the same with b.
        g_2.a(client).c(id, 0);
    }

    @Override
    public void b(p client, i listener) {
        g_2.a(client).b(listener);
    }

    @Override
    public void b(p client, String id) {
        g_2.a(client).b(id, 0);
    }
}
