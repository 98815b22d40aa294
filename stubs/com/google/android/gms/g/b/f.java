// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.b;

import com.google.android.gms.common.b.p;
import com.google.android.gms.common.b.t;

public interface f {
	t a(p a, boolean b);
	t a(p a, boolean b, String[] c);
	void a(p a, String b, int c);
}
