// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.c.a;

public class i implements com.google.android.gms.drive.c.a_2 {
	public i(com.google.android.gms.drive.c.a_2 a) { }
}
