// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.wearable;

public interface s {
	com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p a);
	com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p a, v b);
	com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p a);
	com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p a, v b);
}
