// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.c;

import android.os.RemoteException;

public class fg {
	public void e(String a, int b) throws RemoteException { }
}
