// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.b;

import android.os.Bundle;

public abstract class g implements d, e, f {
	public g(String a, int b) { }
	protected void a(Bundle a, Object b) { }
	public String a() { return null; }
	protected Object b(Bundle a) { return null; }
	protected Object b(com.google.android.gms.common.c.c a, int b, int h) { return null; }
}
