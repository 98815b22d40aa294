/*
 * Implements the g.a.d interface by turning each call into either a direct query on g_2.a(client)
 * or a request object that is handed to the p client. Calls that take a string plus an int count
 * build h to k, and calls that take only a string build d to g. Methods that return t hand back
 * whatever the client's a or b method returns, and the void ones submit through b and drop that
 * value.
 */
package com.google.android.gms.g.c.a;

import android.content.Intent;

import com.google.android.gms.g.g_2;

public final class a_2 implements com.google.android.gms.g.a.d {
	
	@Override
	public Intent a(com.google.android.gms.common.b.p googleApiClient) {
		// No request object is built here; the Intent comes straight from l() on the object that
		// g_2.a resolves for this client.
		return g_2.a(googleApiClient).l();
	}
	
	@Override
	public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p googleApiClient, boolean flag) {
		// This is the only method in this class that submits through the client's a method instead
		// of b, and it builds a b_2 that carries the flag.
		return googleApiClient.a(new b_2(this, flag));
	}
	
	@Override
	public void a(com.google.android.gms.common.b.p googleApiClient, String requestId) {
		// The value returned by b is discarded, so the caller gets no handle to follow this
		// request; the same holds for the other void methods below.
		googleApiClient.b(new d(this, requestId, requestId));
	}

	@Override
	public void a(com.google.android.gms.common.b.p googleApiClient, String requestId, int requestCount) {
		googleApiClient.b(new h(this, requestId, requestId, requestCount));
	}
	
	@Override
	public com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p googleApiClient, String requestId) {
		return googleApiClient.b(new e(this, requestId, requestId));
	}
	
	@Override
	public com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p googleApiClient, String requestIdHash, int requestCount) {
		return googleApiClient.b(new i(this, requestIdHash, requestIdHash, requestCount));
	}

	@Override
	public void c(com.google.android.gms.common.b.p googleApiClient, String requestId) {
		googleApiClient.b(new f(this, requestId, requestId));
	}

	@Override
	public void c(com.google.android.gms.common.b.p googleApiClient, String requestIdHash, int requestCount) {
		googleApiClient.b(new j(this, requestIdHash, requestIdHash, requestCount));
	}

	@Override
	public com.google.android.gms.common.b.t d(com.google.android.gms.common.b.p googleApiClient, String requestId) {
		return googleApiClient.b(new g(this, requestId, requestId));
	}

	@Override
	public com.google.android.gms.common.b.t d(com.google.android.gms.common.b.p googleApiClient, String requestIdHash, int requestCount) {
		return googleApiClient.b(new k(this, requestIdHash, requestIdHash, requestCount));
	}
}
