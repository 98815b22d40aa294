// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.a;

public class ah {
	public int a;
	public com.google.android.gms.drive.q b;
	public com.google.android.gms.drive.b.a.e c;
	public ah(int a, com.google.android.gms.drive.q b, com.google.android.gms.drive.b.a.e c) { }
}
