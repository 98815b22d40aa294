// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.a;

public class aa {
	public int a;
	public boolean b;
	public aa(int a, boolean b) { }
}
