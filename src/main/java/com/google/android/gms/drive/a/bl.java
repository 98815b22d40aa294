package com.google.android.gms.drive.a;

import com.google.android.gms.common.b.af;
import com.google.android.gms.common.b.z;

// Passes every result on to the wrapped listener.
public class bl extends bp {
    private final af a;

    public bl(af delegate) {
        this.a = delegate;
    }

    @Override
    public void a() {
        // The no-argument callback still reaches the listener, with z.a as its result.
        this.a.a(z.a);
    }

    @Override
    public void a(z result) {
        this.a.a(result);
    }
}
