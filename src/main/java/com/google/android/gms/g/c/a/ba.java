/*
 * A g.q result that holds the status it was built with; u_() returns that status and d() does
 * nothing.
 */
package com.google.android.gms.g.c.a;

class ba implements com.google.android.gms.g.q {
	final az b;
	final com.google.android.gms.common.b.z a;
	
	ba(az owner, com.google.android.gms.common.b.z status) {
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
