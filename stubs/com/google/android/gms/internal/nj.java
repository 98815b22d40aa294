// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.internal;

import com.google.android.gms.g.c.d_2;
import com.google.android.gms.g.e.a.c;
import com.google.android.gms.g.e.a.e;
import com.google.android.gms.g.e.a.p;
import com.google.android.gms.g.e.b.b_2;
import com.google.android.gms.g.f.k;
import com.google.android.gms.g.g.i;

public abstract class nj {
	public nj(d_2 a, k b) { }
	public nj(d_2 a, e b) { }
	public nj(d_2 a, i b) { }
	public nj(d_2 a, p b) { }
	public nj(d_2 a, b_2 b) { }
	public nj(d_2 a, c b) { }
	protected void a() { }
	protected void a(Object a) { }
}
