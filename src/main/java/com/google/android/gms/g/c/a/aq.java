/*
 * An az request, so its result is a ba; when run, it calls l(this, a) on the d_2 client.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class aq extends az {
	String a;

	@Override
	protected void a(com.google.android.gms.common.b.g client) {
		a((d_2) client);
	}
	
	protected void a(d_2 client) {
		client.l(this, a);
	}

	protected aq() {
	}
}
