/*
 * Calls e(this, a, b, false, c) on the d_2 client; an makes the same call with true and false
 * fixed.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class am extends ax {
	String a;
	int b;
	boolean c;

	@Override
	protected void a(com.google.android.gms.common.b.g client) {
		a((d_2) client);
	}
	
	protected void a(d_2 client) {
		client.e(this, a, b, false, c);
	}

	protected am() {
	}
}
