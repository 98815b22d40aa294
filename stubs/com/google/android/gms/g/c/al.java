// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.e.a.q;
import com.google.android.gms.g.f.k;
import com.google.android.gms.internal.nj;

public class al extends nj {
	public al(d_2 a, q b, c d) { super(a, (k) null); }
}
