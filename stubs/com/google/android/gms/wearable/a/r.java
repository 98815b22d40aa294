// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.wearable.a;

public class r {
	public int a;
	public r(int a, int b, String c, byte[] d, String e) { }
	public int a() { return 0; }
	public String b() { return null; }
	public byte[] c() { return null; }
	public String d() { return null; }
}
