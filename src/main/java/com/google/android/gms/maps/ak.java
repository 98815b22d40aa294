/*
 * Adapts a Fragment and its remote map delegate (maps.a.j) to the f.a_2 lifecycle interface. Each
 * forwarding method calls the matching remote method and rethrows RemoteException as the unchecked
 * maps.b.ab. The activity, inflater and container cross the boundary wrapped by f.r.a, and the
 * returned view is unwrapped by it. Two methods, a() and d(), do nothing.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.oo;
import com.google.android.gms.maps.a.ch;

class ak implements com.google.android.gms.f.a_2 {
    private final Fragment a;
    private final com.google.android.gms.maps.a.j b;

    public ak(Fragment fragment, com.google.android.gms.maps.a.j mapDelegate) {
        this.b = (com.google.android.gms.maps.a.j) oo.a(mapDelegate);
        this.a = (Fragment) oo.a(fragment);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflater and container are wrapped for the remote call, and the result is unwrapped
            // and cast to View.
            return (View) com.google.android.gms.f.r.a(this.b.a(com.google.android.gms.f.r.a(inflater), com.google.android.gms.f.r.a(container), savedInstanceState));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.b.ab(e);
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void a(Activity activity, Bundle attributes, Bundle savedInstanceState) {
        // Reads the options stored by aj.onInflate; a missing key yields null, which is passed on
        // unchanged.
        af options = (af) attributes.getParcelable("MapOptions");
        try {
            this.b.a(com.google.android.gms.f.r.a(activity), options, savedInstanceState);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.b.ab(e);
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        try {
            // A new bundle replaces null so the options can still be added on a first creation.
            if (savedInstanceState == null) {
                savedInstanceState = new Bundle();
            }
            Bundle arguments = this.a.getArguments();
            // Copies the fragment's argument options into the state bundle under the same key
            // through ch.a, so the delegate receives them together with the saved state.
            if (arguments != null && arguments.containsKey("MapOptions")) {
                ch.a(savedInstanceState, "MapOptions", arguments.getParcelable("MapOptions"));
            }
            this.b.a(savedInstanceState);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.b.ab(e);
        }
    }

    @Override
    public void b() {
        try {
            this.b.b();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.b.ab(e);
        }
    }

    @Override
    public void b(Bundle outState) {
        try {
            this.b.b(outState);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.b.ab(e);
        }
    }

    @Override
    public void c() {
        try {
            this.b.c();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.b.ab(e);
        }
    }

    @Override
    public void d() {
    }

    /**
     * The method letters shift here: e() calls the delegate's d(), f() calls e() and g() calls
     * f(), and edits must keep this mapping.
     */
    @Override
    public void e() {
        try {
            this.b.d();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.b.ab(e);
        }
    }

    @Override
    public void f() {
        try {
            this.b.e();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.b.ab(e);
        }
    }

    @Override
    public void g() {
        try {
            this.b.f();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.b.ab(e);
        }
    }

    /**
     * Exposes the delegate so that aj.b() can reach it.
     */
    public com.google.android.gms.maps.a.j h() {
        return this.b;
    }
}
