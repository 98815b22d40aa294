// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.common.b;

public class af extends t {
	public void a(Object a) { }
}
