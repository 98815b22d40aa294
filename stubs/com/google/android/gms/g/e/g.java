// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.e;

import android.content.Intent;

import com.google.android.gms.common.b.p;
import com.google.android.gms.common.b.t;

public interface g {
	Intent a(p a);
	t a(p a, int b);
	void a(p a, j b);
	void b(p a);
	t c(p a);
}
