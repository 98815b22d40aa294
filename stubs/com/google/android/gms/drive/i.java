// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive;

import com.google.android.gms.common.b.w;

public interface i extends w {
	a_2 b();
}
