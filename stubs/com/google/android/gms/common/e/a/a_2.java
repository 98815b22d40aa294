// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.common.e.a;

import android.os.Parcel;
import android.os.Parcelable;

public interface a_2 extends Parcelable {
	int describeContents();
	void writeToParcel(Parcel a, int b);
}
