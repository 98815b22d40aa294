// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.e.a;

import android.content.Intent;
import java.util.List;

public interface d {
	int a(com.google.android.gms.common.b.p a, byte[] b, String c);
	int a(com.google.android.gms.common.b.p a, byte[] b, String c, String h);
	Intent a(com.google.android.gms.common.b.p a, int b, int c);
	Intent a(com.google.android.gms.common.b.p a, int b, int c, boolean h);
	Intent a(com.google.android.gms.common.b.p a, g b, int c);
	f a(com.google.android.gms.common.b.p a, String b, String c);
	int a(com.google.android.gms.common.b.p a, byte[] b, String c, List h);
	int a(com.google.android.gms.common.b.p a, e b, byte[] c, String h, String j);
	void a(com.google.android.gms.common.b.p a, i b);
	void a(com.google.android.gms.common.b.p a, q b, String c);
	void a(com.google.android.gms.common.b.p a, String b);
	void b(com.google.android.gms.common.b.p a, i b);
	void b(com.google.android.gms.common.b.p a, String b);
}
