// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.b;

import android.os.Bundle;
import java.util.Collection;

public abstract class h implements c {
	public h(String a, int b) { }
	protected void a(Bundle a, Object b) { }
	public String a() { return null; }
	protected Object b(Bundle a) { return null; }
	protected Object b(com.google.android.gms.common.c.c a, int b, int d) { return null; }
	protected Collection c(com.google.android.gms.common.c.c a, int b, int d) { return null; }
}
