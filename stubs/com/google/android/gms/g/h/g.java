// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.h;

public class g {
	public g a(d a) { return null; }
	public f a() { return null; }
}
