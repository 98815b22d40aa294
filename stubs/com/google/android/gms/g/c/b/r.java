// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.c.b;

public class r {
	public static String a(int a) { return null; }
}
