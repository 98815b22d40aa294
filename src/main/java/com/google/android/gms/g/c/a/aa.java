/*
 * Result object that carries the status it was built with: u_() returns that status, b() builds a
 * new g.b.b_2 from c.c.b(14) on each call, and d() does nothing.
 */
package com.google.android.gms.g.c.a;

class aa implements com.google.android.gms.g.b.g {
	final z b;
	final com.google.android.gms.common.b.z a;
	
	aa(z owner, com.google.android.gms.common.b.z status) {
		this.b = owner;
		this.a = status;
	}

	@Override
	public com.google.android.gms.g.b.b_2 b() {
		return new com.google.android.gms.g.b.b_2(com.google.android.gms.common.c.c.b(14));
	}

	@Override
	public void d() {
	}

	@Override
	public com.google.android.gms.common.b.z u_() {
		return a;
	}
}
