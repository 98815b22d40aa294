// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.maps.a;

import android.os.RemoteException;

import com.google.android.gms.common.g;
import com.google.android.gms.f.o;
import com.google.android.gms.maps.af;

public class ai {
	public Object a() throws RemoteException { return null; }
	public Object b() throws RemoteException { return null; }
	public j b(o a) throws RemoteException, g { return null; }
	public m a(o a, af b) throws RemoteException { return null; }
}
