// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g;

import com.google.android.gms.common.b.ad;
import com.google.android.gms.common.b.i;

public abstract class j extends ad {
	public j() { super((i) null); }
}
