/*
 * Implements g.o: a reads j() directly from g_2.a(client), while b submits a new ae request
 * through the client's a method.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.g_2;

public final class ad implements com.google.android.gms.g.o {
	
	@Override
	public com.google.android.gms.g.a_2 a(com.google.android.gms.common.b.p googleApiClient) {
		return g_2.a(googleApiClient).j();
	}

	@Override
	public com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p googleApiClient) {
		return googleApiClient.a(new ae(this));
	}
}
