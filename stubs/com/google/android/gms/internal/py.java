// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.internal;

import com.google.android.gms.drive.b.c;
import com.google.android.gms.drive.b.d;
import com.google.android.gms.drive.b.f;
import com.google.android.gms.drive.b.g;

public class py {
	public static d c;
	public static d m;
	public static d r;
	public static c u;
	public static f v;
	public static d w;
	public static g y;
	public static d z;
}
