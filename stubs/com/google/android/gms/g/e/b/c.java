// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.e.b;

public class c {
	public c i() { return null; }
}
