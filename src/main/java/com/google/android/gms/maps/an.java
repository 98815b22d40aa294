/*
 * View-based counterpart of al: holds a container, a context and af options. When a
 * delegate-created listener is registered and no delegate exists, it asks the engine from ci.a for
 * a map view delegate built with those options and reports it wrapped in am. No activity is
 * needed, so registering the listener alone triggers creation.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.maps.a.ci;

class an extends com.google.android.gms.f.b_2 {
    private final Context c;
    protected com.google.android.gms.f.s a;
    private final ViewGroup b;
    private final af d;

    an(ViewGroup container, Context context, af options) {
        this.b = container;
        this.c = context;
        this.d = options;
    }

    @Override
    protected void a(com.google.android.gms.f.s onDelegateCreatedListener) {
        this.a = onDelegateCreatedListener;
        i();
    }

    public void i() {
        if (this.a != null && a() == null) {
            try {
                com.google.android.gms.maps.a.m mapViewDelegate = ci.a(this.c).a(com.google.android.gms.f.r.a(this.c), this.d);
                this.a.a(new am(this.b, mapViewDelegate));
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.b.ab(e);
            } catch (com.google.android.gms.common.g e) {
                // ignored: no delegate is created
            }
        }
    }
}
