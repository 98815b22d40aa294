/*
 * A bj request that calls e(this, a, b) on the d_2 client with its string and int fields.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class bh extends bj {
	String a;
	int b;

	@Override
	protected void a(com.google.android.gms.common.b.g client) {
		a((d_2) client);
	}
	
	protected void a(d_2 client) {
		client.e(this, a, b);
	}
}
