// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.maps.a;

public class ae {
	public static Boolean a(byte a) { return null; }
	public static byte a(Boolean a) { return 0; }
}
