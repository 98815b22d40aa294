// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.a;

public class cy extends com.google.android.gms.drive.l {
	public cy(com.google.android.gms.drive.q a) { }
}
