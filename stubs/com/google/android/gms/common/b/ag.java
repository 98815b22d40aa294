// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.common.b;

import com.google.android.gms.common.c.c;

public class ag {
	public c b;
	public ag(c a) { }
	public z u_() { return null; }
	public void d() { }
}
