// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.h;

public class a_2 {
	public d a() { return null; }
	public com.google.android.gms.drive.a_2 b() { return null; }
}
