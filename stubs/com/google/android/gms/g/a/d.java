// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.a;

import android.content.Intent;

import com.google.android.gms.common.b.p;
import com.google.android.gms.common.b.t;

public interface d {
	Intent a(p a);
	t a(p a, boolean b);
	void a(p a, String b);
	void a(p a, String b, int c);
	t b(p a, String b);
	t b(p a, String b, int c);
	void c(p a, String b);
	void c(p a, String b, int c);
	t d(p a, String b);
	t d(p a, String b, int c);
}
