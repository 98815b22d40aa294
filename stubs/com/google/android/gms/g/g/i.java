// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.g;

public class i {
	public void a(String a) { }
	public void a(a_2 a) { }
}
