// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.wearable.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.e.a.a_2;

public class ag implements a_2 {
	public static Parcelable.Creator CREATOR;
	public void writeToParcel(Parcel a, int b) { }
	public int describeContents() { return 0; }
}
