// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g;

import com.google.android.gms.common.b.t;

public interface o {
	a_2 a(com.google.android.gms.common.b.p a);
	t b(com.google.android.gms.common.b.p a);
}
