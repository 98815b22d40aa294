// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.common.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.e.a.a_2;

public class c implements a_2 {
	public static Parcelable.Creator a;
	public void i() { }
	public int e() { return 0; }
	public static c b(int a) { return null; }
	public String c(String a, int b, int d) { return null; }
	public void writeToParcel(Parcel a, int b) { }
	public int describeContents() { return 0; }
}
