// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.g;

public class a_2 {
	public a_2 i() { return null; }
}
