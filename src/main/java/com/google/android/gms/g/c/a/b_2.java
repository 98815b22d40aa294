/*
 * Request built by a_2.a(client, flag); when run, it casts the client to d_2 and calls c(this, a)
 * with the stored flag.
 */
package com.google.android.gms.g.c.a;

import com.google.android.gms.g.c.d_2;

class b_2 extends l {
	final a_2 b;
	final boolean a;
	
	b_2(a_2 owner, boolean flag) {
		super();
		this.b = owner;
		this.a = flag;
	}
	
	@Override
	public void a(com.google.android.gms.common.b.g client) {
		a((d_2) client);
	}
	
	public void a(d_2 client) {
		client.c(this, a);
	}
}
