// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.h;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.b.t;

public interface l {
	Intent a(com.google.android.gms.common.b.p a, String b, boolean c, boolean e, int g);
	t a(com.google.android.gms.common.b.p a, a_2 b, f c);
	t b(com.google.android.gms.common.b.p a, d b);
	t a(com.google.android.gms.common.b.p a, d b);
	t a(com.google.android.gms.common.b.p a, String b, a_2 c);
	t a(com.google.android.gms.common.b.p a, String b, String c, f e, com.google.android.gms.drive.a_2 g);
	d a(Bundle a);
	int b(com.google.android.gms.common.b.p a);
	t a(com.google.android.gms.common.b.p a, boolean b);
	void a(com.google.android.gms.common.b.p a, a_2 b);
	t a(com.google.android.gms.common.b.p a, String b, boolean c);
	int a(com.google.android.gms.common.b.p a);
}
