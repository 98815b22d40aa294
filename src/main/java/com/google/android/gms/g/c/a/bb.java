/*
 * Base for requests whose result is a bc: b(status) forwards to a(status), which wraps the status
 * with this request as owner.
 */
package com.google.android.gms.g.c.a;

abstract class bb extends com.google.android.gms.g.j {	
	
	bb() {
	}
	
	public com.google.android.gms.g.r a(com.google.android.gms.common.b.z status) {
		return new bc(this, status);
	}

	@Override
	public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
		return a(status);
	}
}
