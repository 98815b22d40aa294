// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g;

import com.google.android.gms.common.c.c;

public class ab {
	public ab(c a) { }
}
