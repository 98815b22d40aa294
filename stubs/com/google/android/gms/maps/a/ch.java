// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.Parcelable;

public class ch {
	public static void a(Bundle a, String b, Parcelable c) { }
}
