/*
 * Implements j for a p client. Intent, void and int calls go straight to the object g_2.a returns
 * for that client; calls returning t pack their arguments into an ew, ex or ey request and submit
 * it through the client. Single-id overloads wrap the id in a one-item list and reuse the List
 * overloads, and the Intent and Bundle readers rebuild the a_2 list stored under "requests".
 */
package com.google.android.gms.g.c.a;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.android.gms.common.b.p;
import com.google.android.gms.common.b.t;
import com.google.android.gms.g.g.a_2;
import com.google.android.gms.g.g.i;
import com.google.android.gms.g.g.j;
import com.google.android.gms.g.g_2;

import java.util.ArrayList;
import java.util.List;

public final class ev implements j {

    @Override
    public Intent a(p client, int type, byte[] data, int value, Bitmap bitmap, String message) {
        return g_2.a(client).a(type, data, value, bitmap, message);
    }

    @Override
    public t a(p client, int first, int second, int third) {
        ey intTripleOp = new ey(this, first, second, third);
        // The three ints go to ey through client.a; both id-list requests go through client.b
        // instead.
        return client.a(intTripleOp);
    }

    @Override
    public t a(p client, String id) {
        // Wrapping one id in a list reuses the List path, so id "x" ends up as the array {"x"}
        // inside ew.
        ArrayList ids = new ArrayList<>();
        ids.add(id);
        return a(client, ids);
    }

    @Override
    public t a(p client, List ids) {
        // A null list is not an error: the array stays null and the ew request passes null on to
        // the client.
        String[] idArray = null;
        if (ids != null) {
            idArray = ((String[]) ids.toArray(new String[ids.size()]));
        }
        ew stringsOp = new ew(this, idArray);
        return client.b(stringsOp);
    }

    @Override
    public ArrayList a(Intent intent) {
        // A null intent yields a new empty list rather than null; a null extras bundle is handled
        // the same way by a(Bundle).
        if (intent == null) {
            return new ArrayList<>();
        }
        Bundle bundle = intent.getExtras();
        return a(bundle);
    }

    @Override
    public ArrayList a(Bundle bundle) {
        ArrayList result;
        // Both a missing bundle and a bundle without the "requests" key give a fresh empty list,
        // so callers never receive null from here.
        if ((bundle == null) || (!bundle.containsKey("requests"))) {
            result = new ArrayList<>();
        } else {
            ArrayList stored = (ArrayList) bundle.get("requests");
            result = new ArrayList<>();
            int size = stored.size();

            // Copies element by element into a new list, casting each to a_2, so the stored list
            // itself is not returned and a non-a_2 element throws ClassCastException.
            for (int index = 0; index < size; index++) {
                a_2 request = (a_2) stored.get(index);
                result.add(request);
            }
        }
        return result;
    }

    @Override
    public void a(p client) {
        g_2.a(client).r();
    }

    @Override
    public void a(p client, i listener) {
        g_2.a(client).a(listener);
    }

    @Override
    public Intent b(p client) {
        return g_2.a(client).x();
    }

    @Override
    public t b(p client, String id) {
        ArrayList ids = new ArrayList<>();
        ids.add(id);
        return b(client, ids);
    }

    @Override
    public t b(p client, List ids) {
        // Same null handling as the a(List) overload; the array goes to ex, which calls the
        // client's c method instead of b.
        String[] idArray = null;
        if (ids != null) {
            idArray = ((String[]) ids.toArray(new String[ids.size()]));
        }
        ex stringsAltOp = new ex(this, idArray);
        return client.b(stringsAltOp);
    }

    @Override
    public int c(p client) {
        return g_2.a(client).y();
    }

    @Override
    public int d(p client) {
        return g_2.a(client).z();
    }
}
