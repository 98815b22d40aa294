// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.f;

import android.os.RemoteException;

import com.google.android.gms.common.g;
import com.google.android.gms.maps.am;

public class s {
	public void a(a_2 a) throws RemoteException, g { }
	public void a(am a) throws RemoteException { }
}
