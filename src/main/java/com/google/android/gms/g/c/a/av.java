/*
 * Calls a(this, a, b, c, d) on the d_2 client, with two ints and two flags that all come from
 * fields.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class av extends ax {
	int a;
	int b;
	boolean c;
	boolean d;

	@Override
	protected void a(com.google.android.gms.common.b.g client) {
		a((d_2) client);
	}
	
	protected void a(d_2 client) {
		client.a(this, a, b, c, d);
	}

	protected av() {
	}
}
