// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.a;

public class m {
	public int a;
	public String b;
	public boolean c;
	public m(int a, String b, boolean c) { }
}
