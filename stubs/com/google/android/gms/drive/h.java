// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive;

import com.google.android.gms.common.b.p;
import com.google.android.gms.common.b.t;
import com.google.android.gms.drive.c.c;

public interface h {
	t a(p a);
	t a(p a, a_2 b);
	t a(p a, c b);
	t a(p a, String b);
	l a(p a, q b);
	z a();
	b_2 b();
	n b(p a);
	n b(p a, q b);
	n c(p a);
	t d(p a);
}
