// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.a;

public class ad {
	public int a;
	public com.google.android.gms.drive.c.c b;
	public ad(com.google.android.gms.drive.c.c a) { }
	public ad(int a, com.google.android.gms.drive.c.c b) { }
}
