// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.maps;

import android.view.ViewGroup;

import com.google.android.gms.maps.a.m;

public class am {
	public am(ViewGroup a, m b) { }
}
