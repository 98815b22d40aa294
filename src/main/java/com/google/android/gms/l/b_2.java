/*
 * Runs a_2.a(context) on a background thread and reports the outcome to a c callback on the UI
 * thread, as AsyncTask does for onPostExecute. The background step turns success into 0 and either
 * exception type into its carried code. The result step then calls c.a() for 0, or c.a(code,
 * intent) with an Intent from i.b(code).
 */
package com.google.android.gms.l;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.common.g;
import com.google.android.gms.common.h;
import com.google.android.gms.common.i;

final class b_2 extends AsyncTask {
    final c b;
    final Context a;

    b_2(Context context, c callback) {
        this.a = context;
        this.b = callback;
    }

    protected Integer a(Void... voids) {
        try {
            a_2.a(this.a);
            return 0;
        } catch (h e) {
            return e.a();
        } catch (g e2) {
            return e2.a;
        }
    }

    protected void a(Integer result) {
        // Zero is the only success value, so any code taken from an exception goes to the failure
        // callback.
        if (result.intValue() == 0) {
            this.b.a();
        } else {
            this.b.a(result.intValue(), i.b(result.intValue()));
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return a((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        a((Integer) result);
    }
}
