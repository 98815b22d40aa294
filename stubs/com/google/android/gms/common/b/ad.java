// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.common.b;

import android.os.RemoteException;

public abstract class ad extends af {
	public ad(i a) { }
	protected w b(z a) { return null; }
	protected void a(g a) throws RemoteException { }
}
