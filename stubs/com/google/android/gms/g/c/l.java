// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.c;

public class l {
	public l(com.google.android.gms.common.b.z a, String b) { }
}
