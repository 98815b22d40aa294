/*
 * Holds values for a request and, in a(p), passes them as a new g to the aj service obtained from
 * the client, returning its IntentSender. The setters store an x, a String, a q and an int, while
 * the constructor's int is fixed; call the setters before a(p), since it reads the fields at that
 * moment.
 */
package com.google.android.gms.drive.a;

import android.content.IntentSender;
import android.os.RemoteException;

import com.google.android.gms.common.b.p;
import com.google.android.gms.drive.c_2;
import com.google.android.gms.drive.q;
import com.google.android.gms.drive.x;
import com.google.android.gms.internal.oo;

public class bu {
    protected x a;
    private final int e;
    private q d;
    private Integer b;
    private String c;

    public bu(int flags) {
        this.e = flags;
    }

    public IntentSender a(p client) {
        oo.a(this.a, "Must provide initial metadata to CreateFileActivityBuilder.");
        oo.a(client.g(), "Client must be connected");
        aj service = ((cv) client.a(c_2.a)).g();
        // -1 when no request id was set
        int requestId = this.b == null ? -1 : this.b.intValue();
        try {
            return service.a(new g(this.a.i(), requestId, this.c, this.d, this.e));
        } catch (RemoteException e) {
            // A RemoteException becomes an unchecked RuntimeException, so callers need no catch.
            throw new RuntimeException("Unable to connect Drive Play Service", e);
        }
    }

    public void a(int requestId) {
        this.b = Integer.valueOf(requestId);
    }

    public void a(q parent) {
        this.d = (q) oo.a(parent);
    }

    public void a(x initialMetadata) {
        this.a = (x) oo.a(initialMetadata);
    }

    public void a(String title) {
        this.c = (String) oo.a((Object) title);
    }
}
