/*
 * Base for requests whose result is a be: b(status) forwards to a(status), which wraps the status
 * in a new be.
 */
package com.google.android.gms.g.c.a;

abstract class bd extends com.google.android.gms.g.j {	
	
	public com.google.android.gms.g.s a(com.google.android.gms.common.b.z status) {
		return new be(this, status);
	}

	@Override
	public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
		return a(status);
	}
}
