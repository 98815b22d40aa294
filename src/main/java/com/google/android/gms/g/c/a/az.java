/*
 * Base for requests whose result is a ba: b(status) forwards to a(status), which wraps the status
 * with this request as owner.
 */
package com.google.android.gms.g.c.a;

abstract class az extends com.google.android.gms.g.j {	
	
	az() {
	}
	
	public com.google.android.gms.g.q a(com.google.android.gms.common.b.z status) {
		return new ba(this, status);
	}

	@Override
	public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
		return a(status);
	}
}
