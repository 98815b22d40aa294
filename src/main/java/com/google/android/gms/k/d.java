/*
 * A w that also exposes an Intent through b().
 */
package com.google.android.gms.k;

import android.content.Intent;

import com.google.android.gms.common.b.w;

public interface d extends w {
    Intent b();
}
