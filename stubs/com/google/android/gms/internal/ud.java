// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.b.g;
import com.google.android.gms.common.b.r;
import com.google.android.gms.common.b.s;

public class ud implements g {
	public ud(Context a, Looper b, r c, s d) { }
}
