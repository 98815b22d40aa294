/*
 * Creates the fragment's map delegate lazily once both an attached Activity and a delegate-created
 * listener are known, in whichever order they arrive. i() runs on each arrival and does nothing if
 * either is missing or a delegate already exists. Otherwise it calls ao.a on the activity, asks
 * the engine from ci.a for a maps.a.j, and reports a new ak to the listener.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.app.Fragment;
import android.os.RemoteException;

import com.google.android.gms.maps.a.ci;

class al extends com.google.android.gms.f.b_2 {
    private Activity c;
    protected com.google.android.gms.f.s a;
    private final Fragment b;

    al(Fragment fragment) {
        this.b = fragment;
    }

    void a(Activity attachedActivity) {
        this.c = attachedActivity;
        i();
    }

    @Override
    protected void a(com.google.android.gms.f.s onDelegateCreatedListener) {
        this.a = onDelegateCreatedListener;
        i();
    }

    public void i() {
        if (this.c != null && this.a != null && a() == null) {
            try {
                ao.a(this.c);
                com.google.android.gms.maps.a.ai engine = ci.a(this.c);
                com.google.android.gms.maps.a.j mapDelegate = engine.b(com.google.android.gms.f.r.a(this.c));
                this.a.a(new ak(this.b, mapDelegate));
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.b.ab(e);
            } catch (com.google.android.gms.common.g e) {
                // ignored: no delegate is created
            }
        }
    }
}
