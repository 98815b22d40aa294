// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.maps;

import android.os.Parcel;

public class bl {
	public static void a(af a, Parcel b, int c) { }
}
