// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.b.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.e.a.a_2;
import com.google.android.gms.drive.b.b_2;

public class e implements a_2 {
	public static Parcelable.Creator CREATOR;
	public static e a(e a) { return null; }
	public Object a(b_2 a) { return null; }
	public void writeToParcel(Parcel a, int b) { }
	public int describeContents() { return 0; }
}
