/*
 * Base for requests whose result is a bk: b(status) forwards to a(status), which wraps the status
 * with this request as owner.
 */
package com.google.android.gms.g.c.a;

abstract class bj extends com.google.android.gms.g.j {	
	
	public com.google.android.gms.g.e.h a(com.google.android.gms.common.b.z status) {
		return new bk(this, status);
	}

	@Override
	public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
		return a(status);
	}
}
