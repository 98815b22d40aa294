// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.a.d;

public class c {
	public c(d a) { }
	public d a() throws RemoteException { return null; }
}
