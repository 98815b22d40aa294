// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive;

public abstract class u {
	public q e() { return null; }
	protected Object a(com.google.android.gms.drive.b.b_2 a) { return null; }
	protected boolean f_() { return false; }
	protected Object i() { return null; }
}
