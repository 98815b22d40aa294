/*
 * Calls b(this, null, a, false, b) on the d_2 client: the second argument is always null, and only
 * the int and one flag come from fields.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class ar extends ax {
	int a;
	boolean b;

	@Override
	protected void a(com.google.android.gms.common.b.g client) {
		a((d_2) client);
	}
	
	protected void a(d_2 client) {
		client.b(this, null, a, false, b);
	}

	protected ar() {
	}
}
