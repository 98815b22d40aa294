// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.c.d;

import android.os.Looper;

public abstract class a_2 {
	public a_2(Looper a, int b) { }
	protected void a(String a, int b) { }
}
