// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.h;

import com.google.android.gms.common.b.w;

public interface p extends w {
	a_2 b();
	String c();
	a_2 e();
	com.google.android.gms.drive.a_2 f();
}
