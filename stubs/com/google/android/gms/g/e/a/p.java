// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.e.a;

import java.util.ArrayList;

public class p {
	public void d(g a, ArrayList b) { }
	public void c(g a, ArrayList b) { }
	public void a(g a) { }
	public void a(String a) { }
	public void b(g a) { }
	public void f(g a, ArrayList b) { }
	public void b(String a) { }
	public void a(g a, ArrayList b) { }
	public void b(g a, ArrayList b) { }
	public void e(g a, ArrayList b) { }
}
