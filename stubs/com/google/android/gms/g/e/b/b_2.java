// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.e.b;

public class b_2 {
	public void a(c a) { }
	public void a(String a) { }
}
