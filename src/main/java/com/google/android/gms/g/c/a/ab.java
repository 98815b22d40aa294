/*
 * Abstract base whose b method wraps any status in a new ac result, with this request as owner.
 */
package com.google.android.gms.g.c.a;

abstract class ab extends com.google.android.gms.g.j {	
	
	@Override
	public com.google.android.gms.common.b.w b(com.google.android.gms.common.b.z status) {
		return new ac(this, status);
	}
}
