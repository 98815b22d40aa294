// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.c.a;

import com.google.android.gms.drive.b.e;

public class b_2 implements com.google.android.gms.drive.c.a_2 {
	public b_2(e a) { }
}
