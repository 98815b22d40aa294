// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g;

import android.content.Intent;

import com.google.android.gms.common.b.t;

public interface ak {
	t a(com.google.android.gms.common.b.p a, int b);
	t a(com.google.android.gms.common.b.p a, int b, boolean c);
	t a(com.google.android.gms.common.b.p a, String b);
	t a(com.google.android.gms.common.b.p a, boolean b);
	String a(com.google.android.gms.common.b.p a);
	t b(com.google.android.gms.common.b.p a, int b);
	t b(com.google.android.gms.common.b.p a, int b, boolean c);
	aa b(com.google.android.gms.common.b.p a);
	Intent c(com.google.android.gms.common.b.p a);
}
