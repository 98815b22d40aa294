// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.c.f;

import com.google.android.gms.common.b.w;

public interface b_2 extends w {
	void d();
}
