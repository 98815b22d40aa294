/*
 * Request built by bf.a(client, value); when run, it casts the client to d_2 and calls a(this,
 * value).
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class bg extends bj {
	final bf b;
	final int a;
	
	bg(bf owner, int value) {
		super();
		this.b = owner;
		this.a = value;
	}
	
	@Override
	protected void a(com.google.android.gms.common.b.g client) {
		a((d_2) client);
	}
	
	protected void a(d_2 client) {
		client.a(this, a);
	}
}
