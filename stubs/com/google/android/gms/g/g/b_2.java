// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.g;

import com.google.android.gms.common.c.c;

public class b_2 {
	public b_2(c a) { }
	public int b() { return 0; }
	public Object b(int a) { return null; }
	public void c() { }
}
