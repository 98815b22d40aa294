/*
 * Callback with a no-argument success method and a failure method taking an int code and an
 * Intent.
 */
package com.google.android.gms.l;

import android.content.Intent;

public interface c {
    void a();

    void a(int i, Intent intent);
}
