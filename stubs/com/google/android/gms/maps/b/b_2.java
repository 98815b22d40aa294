// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.maps.b;

public class b_2 {
	public static void a(Object a) { }
}
