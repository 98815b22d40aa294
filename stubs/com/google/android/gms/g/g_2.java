// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g;

import com.google.android.gms.g.c.d_2;

public class g_2 {
	public static d_2 a(com.google.android.gms.common.b.p a) { return null; }
	public static d_2 b(com.google.android.gms.common.b.p a) { return null; }
}
