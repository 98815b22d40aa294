// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.e.a.p;
import com.google.android.gms.g.f.k;
import com.google.android.gms.internal.nj;

public class t extends nj {
	public t(d_2 a, p b, c d) { super(a, (k) null); }
}
