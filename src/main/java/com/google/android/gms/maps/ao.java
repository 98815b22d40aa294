/*
 * a(Context) gets the engine through ci.a, returns the code carried by a common.g if that fails,
 * and otherwise passes engine.a() to b_2.a and engine.b() to maps.b.b_2.a before returning 0.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.oo;
import com.google.android.gms.maps.a.ci;

public final class ao {
    private ao() {
    }

    public static int a(Context context) {
        oo.a(context);
        com.google.android.gms.maps.a.ai engine;
        try {
            engine = ci.a(context);
        } catch (com.google.android.gms.common.g e) {
            return e.a;
        }
        a(engine);
        return 0;
    }

    public static void a(com.google.android.gms.maps.a.ai engine) {
        try {
            b_2.a(engine.a());
            com.google.android.gms.maps.b.b_2.a(engine.b());
        } catch (RemoteException e) {
            // RemoteException is rethrown as the unchecked b.ab, while the Context overload
            // reports an engine lookup failure as a returned code instead.
            throw new com.google.android.gms.maps.b.ab(e);
        }
    }
}
