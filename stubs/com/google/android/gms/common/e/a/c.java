// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.common.e.a;

import android.os.Parcel;

public class c extends RuntimeException {
	public c(String a, Parcel b) { }
}
