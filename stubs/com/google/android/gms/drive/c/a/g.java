// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.c.a;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class g implements com.google.android.gms.drive.c.a_2, com.google.android.gms.common.e.a.a_2 {
	public static Parcelable.Creator CREATOR;
	public g(Object a, List b) { }
	public g(Object a, Iterable b) { }
	public g(Object a, com.google.android.gms.drive.c.a_2 b, com.google.android.gms.drive.c.a_2[] c) { }
	public void writeToParcel(Parcel a, int b) { }
	public int describeContents() { return 0; }
}
