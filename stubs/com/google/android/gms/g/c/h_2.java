// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.e.a.g;
import com.google.android.gms.g.e.a.p;
import com.google.android.gms.g.f.k;
import com.google.android.gms.internal.nj;

public abstract class h_2 extends nj {
	public h_2(d_2 a, p b, c d) { super(a, (k) null); }
	protected void a(p a, g b) { }
}
