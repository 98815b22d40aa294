// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.wearable.a;

import android.net.Uri;

import com.google.android.gms.common.e.a.a_2;

public interface j {
	void a(e a, a_2 b);
	void b(e a);
	void c(e a);
	void a(e a, Uri b);
	void d(e a);
	void b(e a, Uri b);
	void c(e a, Uri b);
	void a(e a, String b, String c, byte[] d);
	void e(e a);
	void f(e a);
	void g(e a);
	void h(e a);
	void a(e a);
}
