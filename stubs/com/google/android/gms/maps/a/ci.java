// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.maps.a;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.g;

public class ci {
	public static ai a(Context a) throws g { return null; }
	public static ai a(Activity a) throws g { return null; }
}
