// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.common.b;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.nc;

public interface h {
	g a(Context a, Looper b, nc c, Object d, r e, s f);
	int a();
}
