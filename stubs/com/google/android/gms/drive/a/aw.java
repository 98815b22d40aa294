// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

public class aw implements Parcelable.Creator {
	public static void a(r a, Parcel b, int c) { }
	public Object[] newArray(int a) { return null; }
	public Object createFromParcel(Parcel a) { return null; }
}
