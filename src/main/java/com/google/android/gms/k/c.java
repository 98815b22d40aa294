/*
 * Declares two operations, each taking a client and a Uri and returning a t result.
 */
package com.google.android.gms.k;

import android.net.Uri;

import com.google.android.gms.common.b.p;
import com.google.android.gms.common.b.t;

public interface c {
    t a(p googleApiClient, Uri uri);

    t b(p googleApiClient, Uri uri);
}
