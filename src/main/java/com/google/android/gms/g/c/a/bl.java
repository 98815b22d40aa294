/*
 * Implements g.d.o: the two Intent getters and the void notification call go straight to
 * g_2.a(client), and the other calls wrap their arguments in the request objects bm and bp to bu
 * and submit them to the client. Shorter overloads only fill in defaults and forward: a missing
 * boolean becomes false and a missing tag becomes null. Every request goes through the client's a
 * method except bu, which goes through b.
 */
package com.google.android.gms.g.c.a;

import android.content.Intent;

import com.google.android.gms.g.g_2;

public final class bl implements com.google.android.gms.g.d.o {

	@Override
	public Intent a(com.google.android.gms.common.b.p googleApiClient) {
		return g_2.a(googleApiClient).k();
	}
	
	@Override
	public Intent a(com.google.android.gms.common.b.p googleApiClient, String notificationToken) {
		return g_2.a(googleApiClient).a(notificationToken);
	}
	
	@Override
	public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p googleApiClient, com.google.android.gms.g.d.f type,
			int page, int pageSize) {
        return googleApiClient.a(new bt(this, type, page, pageSize));
	}
	
	@Override
	public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p googleApiClient, String key, int start, int size) {
        return googleApiClient.a(new bq(this, key, start, size));
	}
	
	@Override
	public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p googleApiClient, String key, int start, int size, int count) {
		// Defaults the flag to false, so a(client, "k", 0, 25, 3) builds br(this, "k", 0, 25, 3,
		// false).
		return a(googleApiClient, key, start, size, count, false);
	}
	
	@Override
	public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p googleApiClient, String key, int start, int size, int count,
			boolean flag) {
		return googleApiClient.a(new br(this, key, start, size, count, flag));
	}

	@Override
	public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p googleApiClient, String key, boolean flag) {
		return googleApiClient.a(new bp(this, key, flag));
	}
	
	@Override
	public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p googleApiClient, boolean flag) {
		return googleApiClient.a(new bm(this, flag));
	}

	@Override
	public void a(com.google.android.gms.common.b.p googleApiClient, String notificationToken, long notificationId) {
		// Forwards with a null tag to the four-argument overload below.
		a(googleApiClient, notificationToken, notificationId, null);
	}
	
	@Override
	public void a(com.google.android.gms.common.b.p googleApiClient, String notificationToken, long notificationId, String tag) {
		// The first argument passed to the resolved object's a is always null here; the token, id
		// and tag pass through unchanged.
		g_2.a(googleApiClient).a(null, notificationToken, notificationId, tag);
	}

	@Override
	public com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p googleApiClient, String key, int start, int size, int count) {
		// Applies the same default as a(client, key, start, size, count), with the flag set to
		// false, but the call ends in a bs request instead of a br.
		return b(googleApiClient, key, start, size, count, false);
	}
	
	@Override
	public com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p googleApiClient, String notificationToken, int start, int size,
			int count, boolean flag) {
		return googleApiClient.a(new bs(this, notificationToken, start, size, count, flag));
	}

	@Override
	public com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p googleApiClient, String key, long value) {
		// Uses the same null-tag default as the void overload above, but this path returns the
		// client's result.
		return b(googleApiClient, key, value, null);
	}
	
	@Override
	public com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p googleApiClient, String key, long value, String tag) {
		// This is the only request in this class that is submitted through the client's b method
		// instead of a.
		return googleApiClient.b(new bu(this, key, value, tag));
	}
}
