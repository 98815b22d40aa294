// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.c.e;

import com.google.android.gms.common.c.c;

public class b_2 {
	public b_2(c a) { }
}
