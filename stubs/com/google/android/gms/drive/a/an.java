// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.a;

import com.google.android.gms.drive.callbacks.ak;

public abstract class an {
	protected void a() { }
	protected void a(com.google.android.gms.common.b.z a) { }
	protected void a(aa a) { }
	protected void a(q a) { }
	protected void a(r a) { }
	protected void a(s a) { }
	protected void a(u a) { }
	protected void a(v a) { }
	protected void a(w a, ak b) { }
	protected void a(x a) { }
	protected void a(y a) { }
	protected void a(z a) { }
}
