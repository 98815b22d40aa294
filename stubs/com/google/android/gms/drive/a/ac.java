// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.a;

public class ac {
	public int a;
	public String b;
	public String[] c;
	public com.google.android.gms.drive.q d;
	public ac(int a, String b, String[] c, com.google.android.gms.drive.q d) { }
}
