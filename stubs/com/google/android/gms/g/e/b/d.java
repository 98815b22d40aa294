// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.e.b;

public class d {
	public d(com.google.android.gms.common.c.c a) { }
	public int b() { return 0; }
	public Object b(int a) { return null; }
	public void c() { }
}
