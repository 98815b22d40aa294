// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.c.a;

public class f implements com.google.android.gms.drive.c.a_2 {
	public f(com.google.android.gms.drive.b.c a, Object b) { }
}
