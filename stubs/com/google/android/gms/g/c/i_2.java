// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;

public class i_2 {
	public i_2(c a) { }
}
