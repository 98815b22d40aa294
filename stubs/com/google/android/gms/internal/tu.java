// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.internal;

import android.net.Uri;

import com.google.android.gms.common.b.p;
import com.google.android.gms.common.b.t;
import com.google.android.gms.k.c;

public class tu implements c {
	public t b(p a, Uri b) { return null; }
	public t a(p a, Uri b) { return null; }
}
