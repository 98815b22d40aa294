// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

public class e extends b_2 implements com.google.android.gms.common.e.a.a_2 {
	public static Parcelable.Creator CREATOR;
	public void writeToParcel(Parcel a, int b) { }
	public int describeContents() { return 0; }
}
