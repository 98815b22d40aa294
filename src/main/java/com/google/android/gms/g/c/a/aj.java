/*
 * Calls d(this, a, b, true, false) on the d_2 client, with both flags fixed instead of taken from
 * a field.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class aj extends ax {
	String a;
	int b;

	@Override
	protected void a(com.google.android.gms.common.b.g client) {
		a((d_2) client);
	}
	
	protected void a(d_2 client) {
		client.d(this, a, b, true, false);
	}

	protected aj() {
	}
}
