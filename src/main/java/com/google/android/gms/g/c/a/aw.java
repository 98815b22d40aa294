/*
 * Calls the seven-argument a on the d_2 client with false and false fixed; ak fixes true and false
 * in the same places.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class aw extends ax {
	String a;
	int b;
	boolean c;
	boolean d;

	@Override
	protected void a(com.google.android.gms.common.b.g client) {
		a((d_2) client);
	}
	
	protected void a(d_2 client) {
		client.a(this, a, b, false, false, c, d);
	}

	protected aw() {
	}
}
