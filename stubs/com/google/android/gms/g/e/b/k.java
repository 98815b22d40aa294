// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.e.b;

import android.content.Intent;
import java.util.List;

import com.google.android.gms.common.b.t;

public interface k {
	t b(com.google.android.gms.common.b.p a, String b);
	t a(com.google.android.gms.common.b.p a, String b, byte[] c, String d);
	t a(com.google.android.gms.common.b.p a, int[] b);
	t a(com.google.android.gms.common.b.p a, String b, byte[] c, String d, List f);
	void b(com.google.android.gms.common.b.p a);
	t a(com.google.android.gms.common.b.p a, String b);
	Intent a(com.google.android.gms.common.b.p a);
	t g(com.google.android.gms.common.b.p a, String b);
	t a(com.google.android.gms.common.b.p a, String b, String c);
	t a(com.google.android.gms.common.b.p a, String b, byte[] c, List d);
	void h(com.google.android.gms.common.b.p a, String b);
	t a(com.google.android.gms.common.b.p a, int b, int[] c);
	void d(com.google.android.gms.common.b.p a, String b);
	Intent a(com.google.android.gms.common.b.p a, int b, int c, boolean d);
	void c(com.google.android.gms.common.b.p a, String b);
	t a(com.google.android.gms.common.b.p a, e b);
	t f(com.google.android.gms.common.b.p a, String b);
	int c(com.google.android.gms.common.b.p a);
	Intent a(com.google.android.gms.common.b.p a, int b, int c);
	void a(com.google.android.gms.common.b.p a, b_2 b);
	t i(com.google.android.gms.common.b.p a, String b);
	t a(com.google.android.gms.common.b.p a, String b, byte[] c, com.google.android.gms.g.e.q[] d);
	t e(com.google.android.gms.common.b.p a, String b);
	t a(com.google.android.gms.common.b.p a, String b, byte[] c, String d, com.google.android.gms.g.e.q[] f);
}
