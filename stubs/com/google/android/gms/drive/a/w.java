// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.a;

public class w {
	public int a;
	public boolean b;
	public w(int a, boolean b) { }
}
