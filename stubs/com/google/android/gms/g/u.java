// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g;

public interface u {
	void a(com.google.android.gms.common.b.p a);
	void a(com.google.android.gms.common.b.p a, int b);
}
