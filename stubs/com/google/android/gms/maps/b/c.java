// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.maps.b;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.google.android.gms.common.e.a.a_2;

public class c implements a_2 {
	public static Parcelable.Creator a;
	public static c a(Context a, AttributeSet b) { return null; }
	public void writeToParcel(Parcel a, int b) { }
	public int describeContents() { return 0; }
}
