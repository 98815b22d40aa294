/*
 * Fragment that hosts a map by forwarding its lifecycle callbacks to an al helper, which creates
 * an ak delegate once an Activity is attached and a listener has been registered. Options arrive
 * either as arguments from the static factory a(af) or from XML attributes in onInflate, both
 * under the "MapOptions" key. c() builds or reuses a c wrapper around the delegate's current map
 * object and returns null while no delegate or map object exists.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class aj extends Fragment {
    private c b;
    /**
     * Created with this fragment so that later ak delegates can read the fragment's arguments.
     */
    private final al a = new al(this);

    public static aj a() {
        return new aj();
    }

    public static aj a(af options) {
        aj fragment = new aj();
        Bundle args = new Bundle();
        // The key must match the one ak reads in onCreate and onInflate; options may be null here.
        args.putParcelable("MapOptions", options);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calls i() first so a delegate gets created if the activity and listener are already known,
     * then returns the delegate's maps.a.j, or null if none exists yet.
     */
    protected com.google.android.gms.maps.a.j b() {
        this.a.i();
        return this.a.a() == null ? null : ((ak) this.a.a()).h();
    }

    public final c c() {
        com.google.android.gms.maps.a.j delegate = b();
        if (delegate != null) {
            try {
                com.google.android.gms.maps.a.d googleMapDelegate = delegate.a();
                if (googleMapDelegate != null) {
                    // The wrapper is rebuilt only when the binder behind the map object changes,
                    // so repeated calls return the same c until the remote object is replaced.
                    if (this.b == null || this.b.a().asBinder() != googleMapDelegate.asBinder()) {
                        this.b = new c(googleMapDelegate);
                    }
                    return this.b;
                }
            } catch (RemoteException e) {
                // RemoteException is rethrown as the unchecked b.ab, the same way ak handles it.
                throw new com.google.android.gms.maps.b.ab(e);
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The class loader lets parcelables from this package, such as af, be unmarshalled
            // from the bundle.
            savedInstanceState.setClassLoader(aj.class.getClassLoader());
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Records the activity, which al needs before it can create a delegate.
        this.a.a(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.a.a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.a.a(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        this.a.g();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.a.f();
        super.onDestroyView();
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        // Options parsed from attrs are wrapped under "MapOptions" because ak's inflate step reads
        // them from there; they are null when attrs is null.
        super.onInflate(activity, attrs, savedInstanceState);
        this.a.a(activity);
        af options = af.a(activity, attrs);
        Bundle args = new Bundle();
        args.putParcelable("MapOptions", options);
        this.a.a(activity, args, savedInstanceState);
    }

    @Override
    public void onLowMemory() {
        this.a.h();
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        this.a.d();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Order mirrors onPause: super runs first here, while onPause forwards first.
        super.onResume();
        this.a.c();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Sets the class loader for the same unmarshalling reason as in onActivityCreated.
            outState.setClassLoader(aj.class.getClassLoader());
        }
        super.onSaveInstanceState(outState);
        // Delegate state is written into outState after super has saved the fragment's own state.
        this.a.b(outState);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }
}
