// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.events;

public class c {
	public void a(b_2 a) { }
}
