// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.d;

public class f {
	public f(com.google.android.gms.common.c.c a) { }
	public int b() { return 0; }
	public e a(int a) { return null; }
	public void c() { }
}
