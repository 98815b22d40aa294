// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.internal;

public class nb {
	public static void a(boolean a) { }
}
