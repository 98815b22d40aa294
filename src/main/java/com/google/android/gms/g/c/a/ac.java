/*
 * Minimal w result that holds the status given at construction and returns it unchanged from u_().
 */
package com.google.android.gms.g.c.a;

class ac implements com.google.android.gms.common.b.w {
	final ab b;
	final com.google.android.gms.common.b.z a;
	
	ac(ab owner, com.google.android.gms.common.b.z status) {
		this.b = owner;
		this.a = status;
	}

	@Override
	public com.google.android.gms.common.b.z u_() {
		return a;
	}
}
