// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.d;

public class t {
	public t(com.google.android.gms.common.c.c a) { }
}
