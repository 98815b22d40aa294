/*
 * Gives empty bodies to twelve overridden a(...) callbacks, so an event nobody handles is silently
 * dropped; bl, for example, overrides only a() and the common z form.
 */
package com.google.android.gms.drive.a;

import com.google.android.gms.drive.callbacks.ak;

// No-op base; subclasses override only the callbacks they need.
public class bp extends an {
    @Override
    public void a() {
    }

    /**
     * This z is fully qualified because the plain z in a(z status) must be a different type;
     * otherwise the two overloads would clash.
     */
    @Override
    public void a(com.google.android.gms.common.b.z result) {
    }

    @Override
    public void a(aa changeListener) {
    }

    @Override
    public void a(q holder) {
    }

    @Override
    public void a(r status) {
    }

    @Override
    public void a(s holder) {
    }

    @Override
    public void a(u transferProgressData) {
    }

    @Override
    public void a(v status) {
    }

    @Override
    public void a(w driveId, ak listHolder) {
    }

    @Override
    public void a(x status) {
    }

    @Override
    public void a(y status) {
    }

    @Override
    public void a(z status) {
    }
}
