/*
 * A g.r result that holds the status given at construction and returns it unchanged from u_(); its
 * d() does nothing.
 */
package com.google.android.gms.g.c.a;

class bc implements com.google.android.gms.g.r {
	final bb b;
	final com.google.android.gms.common.b.z a;
	
	bc(bb owner, com.google.android.gms.common.b.z status) {
		this.b = owner;
		this.a = status;
	}

	@Override
	public void d() {
	}

	@Override
	public com.google.android.gms.common.b.z u_() {
		return a;
	}
}
