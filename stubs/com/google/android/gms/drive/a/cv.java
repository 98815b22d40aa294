// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.a;

public class cv {
	public aj g() { return null; }
	public com.google.android.gms.drive.q h() { return null; }
	public com.google.android.gms.drive.q i() { return null; }
	public Object d() { return null; }
}
