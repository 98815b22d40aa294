/*
 * Calls b(this, null, a, true, false) on the d_2 client, with the second argument null and both
 * flags fixed.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class as extends ax {
	int a;

	@Override
	protected void a(com.google.android.gms.common.b.g client) {
		a((d_2) client);
	}
	
	protected void a(d_2 client) {
		client.b(this, null, a, true, false);
	}

	protected as() {
	}
}
