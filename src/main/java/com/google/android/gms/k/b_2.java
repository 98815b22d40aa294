/*
 * Builds the client object for this API. The generic factory method casts its options argument and
 * delegates to the typed overload, which constructs a ud from only the context, looper and the two
 * callbacks.
 */
package com.google.android.gms.k;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.b.g;
import com.google.android.gms.common.b.h;
import com.google.android.gms.common.b.r;
import com.google.android.gms.common.b.s;
import com.google.android.gms.internal.nc;
import com.google.android.gms.internal.ud;

final class b_2 implements h {
    b_2() {
    }

    @Override
    public g a(Context context, Looper looper, nc clientConfig, Object options, r connectionCallbacks, s connectionFailedListener) {
        // The cast throws ClassCastException unless options is a common.b.d; a null options value
        // passes the cast.
        return a(context, looper, clientConfig, (com.google.android.gms.common.b.d) options, connectionCallbacks, connectionFailedListener);
    }

    public ud a(Context context, Looper looper, nc clientConfig, com.google.android.gms.common.b.d options, r connectionCallbacks, s connectionFailedListener) {
        return new ud(context, looper, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public int a() {
        return Integer.MAX_VALUE;
    }
}
