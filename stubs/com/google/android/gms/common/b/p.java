// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.common.b;

public class p {
	public g a(i a) { return null; }
	public t a(ad a) { return a; }
	public t b(ad a) { return a; }
	public boolean g() { return false; }
}
