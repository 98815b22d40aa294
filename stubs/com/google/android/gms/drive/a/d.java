// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.a;

import com.google.android.gms.drive.a_2;

public class d {
	public int a;
	public com.google.android.gms.drive.q b;
	public com.google.android.gms.drive.b.a.e c;
	public a_2 d;
	public boolean e;
	public String f;
	public d(int a, com.google.android.gms.drive.q b, com.google.android.gms.drive.b.a.e c, a_2 f, boolean g, String h) { }
}
