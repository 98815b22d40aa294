// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.h;

public class b_2 extends a_2 {
	public b_2(i a, com.google.android.gms.drive.a_2 b) { }
}
