// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.a;

import android.content.IntentSender;
import android.os.RemoteException;

import com.google.android.gms.common.e.a.a_2;

public class aj {
	public IntentSender a(g a) throws RemoteException { return null; }
	public void a(ad a, cp b) { }
	public void a(a_2 a, bp b) { }
	public void a(bl a) { }
}
