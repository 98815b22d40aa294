// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.wearable.a;

import android.content.IntentFilter;

public class am {
	public void a(w a, com.google.android.gms.wearable.v b) { }
	public void a(n a, String b, String c, byte[] d) { }
	public void b(u a) { }
	public void a(p a, com.google.android.gms.wearable.o b) { }
	public void a(o a, com.google.android.gms.wearable.o b, IntentFilter[] c) { }
	public void b(x a, com.google.android.gms.wearable.v b) { }
	public void c(v a) { }
}
