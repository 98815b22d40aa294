// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.maps.b;

import android.os.RemoteException;

public class ab extends RuntimeException {
	public ab(RemoteException a) { }
}
