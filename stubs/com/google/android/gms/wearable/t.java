// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.wearable;

import java.util.List;

import com.google.android.gms.common.b.w;

public interface t extends w {
	List b();
}
