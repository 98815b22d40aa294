// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.f;

import android.content.Intent;

import com.google.android.gms.common.b.p;
import com.google.android.gms.common.b.t;

public interface l {
	Intent a(p a, String b);
	Intent a(p a, int[] b);
	t a(p a, String b, String c);
	t a(p a, boolean b, String[] c);
	t a(p a, int[] b, int c, boolean d);
	void a(p a);
	void a(p a, k b);
	t b(p a, String b);
}
