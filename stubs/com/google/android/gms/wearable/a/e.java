// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.wearable.a;

import android.os.IBinder;

public class e {
	public static e a(IBinder a) { return null; }
}
