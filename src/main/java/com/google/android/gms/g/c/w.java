/*
 * Forwards a(token, exitSignal) to e on the fg returned by the client's J(). A RemoteException is
 * only logged under the tag GamesClientImpl, so the caller sees no error.
 */
package com.google.android.gms.g.c;

import android.os.RemoteException;

class w extends com.google.android.gms.g.c.d.a_2 {
	final d_2 a;
    
	public w(d_2 gamesClient) {
		super(gamesClient.G().getMainLooper(), 1000);
        this.a = gamesClient;
	}

	@Override
	protected void a(String token, int exitSignal) {
		try {
			((fg) a.J()).e(token, exitSignal);
		} catch (RemoteException ex) {
			fc.b("GamesClientImpl", "service died");
		}
	}
}
