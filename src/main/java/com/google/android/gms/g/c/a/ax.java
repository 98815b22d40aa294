/*
 * Base for requests whose result is an ay: b(status) forwards to a(status), which wraps the status
 * in a new ay owned by this request.
 */
package com.google.android.gms.g.c.a;

abstract class ax extends com.google.android.gms.g.j {
	
	ax() {
	}
	
	public com.google.android.gms.g.p a(com.google.android.gms.common.b.z status) {
		return new ay(this, status);
	}

	@Override
	public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
		return a(status);
	}
}
