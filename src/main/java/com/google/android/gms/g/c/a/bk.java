/*
 * A g.e.h result that returns its status from u_() and does nothing in d(); b() builds a new
 * g.e.b_2 from c.c.b(14) on each call, whatever the status.
 */
package com.google.android.gms.g.c.a;

class bk implements com.google.android.gms.g.e.h {
	final bj b;
	final com.google.android.gms.common.b.z a;
	
	bk(bj owner, com.google.android.gms.common.b.z status) {
		this.b = owner;
		this.a = status;
	}

	@Override
	public com.google.android.gms.g.e.b_2 b() {
		return new com.google.android.gms.g.e.b_2(com.google.android.gms.common.c.c.b(14));
	}

	@Override
	public void d() {
	}

	@Override
	public com.google.android.gms.common.b.z u_() {
		return a;
	}
}
