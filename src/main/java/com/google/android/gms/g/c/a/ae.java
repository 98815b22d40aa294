/*
 * Request built by ad.b; when run, it casts the client to d_2 and passes itself to the client's a
 * method.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class ae extends bd {
	final ad a;
	
	ae(ad owner) {
		super();
		this.a = owner;
	}

	@Override
	protected void a(com.google.android.gms.common.b.g client) {
		a((d_2) client);
	}
	
	protected void a(d_2 client) {
		client.a(this);
	}
}
