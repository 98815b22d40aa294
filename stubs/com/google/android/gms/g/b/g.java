// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.b;

import com.google.android.gms.common.b.w;

public interface g extends w {
	b_2 b();
	void d();
}
