// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.h;

public class i {
	public i(Object a) { }
}
