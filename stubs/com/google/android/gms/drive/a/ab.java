// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.a;

public class ab {
	public int a;
	public com.google.android.gms.drive.q b;
	public int c;
	public ab(int a, com.google.android.gms.drive.q b, int c) { }
}
