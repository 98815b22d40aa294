// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.c.a;

import com.google.android.gms.drive.b.d;
import com.google.android.gms.drive.b.e;

public class a_2 implements com.google.android.gms.drive.c.a_2 {
	public a_2(Object a, d b, Object c) { }
	public a_2(Object a, d b, String c) { }
	public a_2(Object a, e b, Comparable c) { }
}
