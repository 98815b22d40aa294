// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.h;

import com.google.android.gms.common.c.c;

public class e {
	public e(c a) { }
	public int b() { return 0; }
	public Object a(int a) { return null; }
	public void c() { }
}
