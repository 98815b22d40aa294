// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.c.j;

import java.util.Set;

public class c {
	public static c a(com.google.android.gms.common.c.c a) { return null; }
	public int a(String a) { return 0; }
	public Set a() { return null; }
}
