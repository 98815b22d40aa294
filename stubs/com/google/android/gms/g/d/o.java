// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.d;

import android.content.Intent;

public interface o {
	Intent a(com.google.android.gms.common.b.p a);
	Intent a(com.google.android.gms.common.b.p a, String b);
	com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p a, f b, int c, int d);
	com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p a, String b, int c, int d);
	com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p a, String b, int c, int d, int e);
	com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p a, String b, int c, int d, int e, boolean g);
	com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p a, String b, boolean c);
	com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p a, boolean b);
	void a(com.google.android.gms.common.b.p a, String b, long c);
	void a(com.google.android.gms.common.b.p a, String b, long c, String d);
	com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p a, String b, int c, int d, int e);
	com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p a, String b, int c, int d, int e, boolean g);
	com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p a, String b, long c);
	com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p a, String b, long c, String d);
}
