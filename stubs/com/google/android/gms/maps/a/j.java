// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.f.o;
import com.google.android.gms.maps.af;

public class j {
	public d a() throws RemoteException { return null; }
	public o a(o a, o b, Bundle c) throws RemoteException { return null; }
	public void a(o a, af b, Bundle c) throws RemoteException { }
	public void a(Bundle a) throws RemoteException { }
	public void b() throws RemoteException { }
	public void b(Bundle a) throws RemoteException { }
	public void c() throws RemoteException { }
	public void d() throws RemoteException { }
	public void e() throws RemoteException { }
	public void f() throws RemoteException { }
}
