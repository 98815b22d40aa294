// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.l;

import android.content.Context;

import com.google.android.gms.common.g;
import com.google.android.gms.common.h;

public class a_2 {
	public static void a(Context a) throws h, g { }
}
