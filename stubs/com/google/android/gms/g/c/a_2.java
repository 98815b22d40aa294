// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.c;

import android.os.Bundle;

import com.google.android.gms.common.c.c;

public abstract class a_2 {
	protected void N(c a) { }
	protected void J(c a) { }
	protected void a() { }
	protected void E(c a) { }
	protected void a(int a, String b, boolean d) { }
	protected void p(c a) { }
	protected void M(c a) { }
	protected void a(int a, int b, String d) { }
	protected void D(c a) { }
	protected void c(String a) { }
	protected void r(c a) { }
	protected void c(int a, Bundle b) { }
	protected void A(c a) { }
	protected void G(c a) { }
	protected void F(c a) { }
	protected void e(int a, String b) { }
	protected void d(c a) { }
	protected void b(c a) { }
	protected void C(c a) { }
	protected void a(int a) { }
	protected void a(c a, String[] b) { }
	protected void a(com.google.android.gms.g.e.a.a_2 a) { }
	protected void b(c a, String[] b) { }
	protected void c(c a, String[] b) { }
	protected void d(c a, String[] b) { }
	protected void d(int a, String b) { }
	protected void d(String a) { }
	protected void e(c a, String[] b) { }
	protected void e(String a) { }
	protected void f(c a, String[] b) { }
	protected void s(c a) { }
	protected void t(c a) { }
	protected void u(c a) { }
	protected void v(c a) { }
	protected void w(c a) { }
	protected void x(c a) { }
	protected void y(c a) { }
	protected void o(c a) { }
	protected void c(int a, String b) { }
	protected void q(c a) { }
	protected void a(c a, com.google.android.gms.drive.a_2 b) { }
	protected void a(c a, String b, com.google.android.gms.drive.a_2 d, com.google.android.gms.drive.a_2 e, com.google.android.gms.drive.a_2 f) { }
	protected void d(int a, Bundle b) { }
	protected void K(c a) { }
	protected void i(c a) { }
	protected void b(int a, Bundle b) { }
	protected void b(String a) { }
	protected void m(c a) { }
	protected void I(c a) { }
	protected void n(c a) { }
	protected void a(int a, Bundle b) { }
	protected void e(c a) { }
	protected void f(c a) { }
	protected void h(c a) { }
	protected void H(c a) { }
}
