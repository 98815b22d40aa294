// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.f;

public class r {
	public static Object a(o a) { return null; }
	public static o a(Object a) { return null; }
}
