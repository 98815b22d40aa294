/*
 * Implements g.e.g: the Intent getter, the callback registration and the o() call go straight to
 * g_2.a(client), while a(client, value) and c(client) submit a bg request through the client's a
 * method.
 */
package com.google.android.gms.g.c.a;

import android.content.Intent;

import com.google.android.gms.g.g_2;

public final class bf implements com.google.android.gms.g.e.g {
	
	@Override
	public Intent a(com.google.android.gms.common.b.p googleApiClient) {
		return g_2.a(googleApiClient).n();
	}
	
	@Override
	public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p googleApiClient, int value) {
		return googleApiClient.a(new bg(this, value));
	}

	@Override
	public void a(com.google.android.gms.common.b.p googleApiClient, com.google.android.gms.g.e.j callback) {
		g_2.a(googleApiClient).a(callback);
	}
	
	@Override
	public void b(com.google.android.gms.common.b.p googleApiClient) {
		g_2.a(googleApiClient).o();
	}

	@Override
	public com.google.android.gms.common.b.t c(com.google.android.gms.common.b.p googleApiClient) {
		// Same as calling a(client, 0), so c(client) builds a bg whose value is 0.
		return a(googleApiClient, 0);
	}
}
