// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.g;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.b.p;
import com.google.android.gms.common.b.t;

public interface j {
	Intent a(p a, int b, byte[] c, int d, Bitmap e, String f);
	t a(p a, int b, int c, int d);
	t a(p a, String b);
	t a(p a, List b);
	ArrayList a(Intent a);
	ArrayList a(Bundle a);
	void a(p a);
	void a(p a, i b);
	Intent b(p a);
	t b(p a, String b);
	t b(p a, List b);
	int c(p a);
	int d(p a);
}
