/*
 * A g.p result that returns the status it was built with from u_(); its d() method does nothing.
 */
package com.google.android.gms.g.c.a;

class ay implements com.google.android.gms.g.p {
	final ax b;
	final com.google.android.gms.common.b.z a;
	
	ay(ax owner, com.google.android.gms.common.b.z status) {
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
