// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.internal;

import com.google.android.gms.drive.b.f;
import com.google.android.gms.drive.b.g;

public class qj {
	public static f a;
	public static g b;
	public static g c;
	public static f d;
	public static g e;
}
