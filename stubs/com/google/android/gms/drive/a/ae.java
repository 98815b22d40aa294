// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.a;

public class ae {
	public int a;
	public com.google.android.gms.drive.q b;
	public int c;
	public ae(int a, com.google.android.gms.drive.q b, int c) { }
}
