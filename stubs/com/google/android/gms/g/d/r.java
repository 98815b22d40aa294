// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.d;

import com.google.android.gms.common.b.w;

public interface r extends w {
	a_2 b();
	f c();
	void d();
}
