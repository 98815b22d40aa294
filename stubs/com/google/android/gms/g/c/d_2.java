// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.c;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.g.aa;
import com.google.android.gms.g.e.a.g;
import com.google.android.gms.g.e.a.i;
import com.google.android.gms.g.e.b.e;
import com.google.android.gms.g.e.q;
import com.google.android.gms.g.f.k;
import com.google.android.gms.g.h.f;
import com.google.android.gms.g.j;
import com.google.android.gms.internal.nj;

/**
 * Every method here does nothing. Each void method has an empty body, and each method that returns
 * a value gives null, false or 0. So no request is sent, no callback runs and no Intent, Context
 * or count comes back, unlike the Play Services client, which talks to the service.
 */
public class d_2 {
	public Context G() { return null; }
	public Object J() throws RemoteException { return null; }
	public void a(nj a) { }
	public void c(j a, String b, int c, boolean d, boolean h) { }
	public void a(j a, String b) { }
	public void i(j a, String b) { }
	public void a(j a, String b, String[] c, int d, byte[] h, int l) { }
	public void d(j a, String b, boolean c) { }
	public void b(j a, int b, boolean c, boolean d) { }
	public void a(j a, int b, int c, int d) { }
	public void a(j a, boolean b, Bundle c) { }
	public void a(j a, int b) { }
	public void c(j a, String b, int c) { }
	public void d(j a) { }
	public void g(j a, String b, int c, boolean d, boolean h) { }
	public void a(j a, boolean b, String[] c) { }
	public boolean c() { return false; }
	public void a(String a, int b) { }
	public void a(j a) { }
	public void m(j a, String b) { }
	public void b(j a, String b, int c) { }
	public void a(j a, String b, int c, boolean d, boolean h) { }
	public void e(j a, String b, int c, boolean d, boolean h) { }
	public void q(j a, String b) { }
	public void a(j a, String b, String c, boolean d, String[] h) { }
	public void b(j a, boolean b) { }
	public void d(j a, String b, int c) { }
	public void e(j a, boolean b) { }
	public void b(j a, String b, int c, int d, int h, boolean l) { }
	public void p(j a, String b) { }
	public void a(j a, String b, boolean c) { }
	public void c(j a, String[] b) { }
	public void b(j a, String b, String c, boolean d) { }
	public void d(j a, int b, boolean c, boolean d) { }
	public void f(j a, String b, int c) { }
	public void a(j a, String b, int c) { }
	public void f(j a) { }
	public void a(j a, int b, boolean c, boolean d) { }
	public void c(j a, int b, boolean c, boolean d) { }
	public void b(j a, String[] b) { }
	public void a(j a, boolean b) { }
	public void a(j a, String b, String c, f d, com.google.android.gms.drive.a_2 h) { }
	public void f(j a, String b, int c, boolean d, boolean h) { }
	public void d(j a, String b, int c, boolean d, boolean h) { }
	public void a(j a, String b, int c, boolean d, boolean h, boolean l, boolean m) { }
	public void a(j a, String b, byte[] c, String d, q[] h) { }
	public void f(j a, boolean b) { }
	public void a(j a, e b) { }
	public void a(j a, String b, byte[] c, q[] d) { }
	public void a(j a, Object b, String c, int d, int h) { }
	public void f(j a, String b) { }
	public void b(j a, String b, int c, boolean d, boolean h) { }
	public void a(j a, String b, int c, int[] d) { }
	public void a(j a, String b, String c, String[] d) { }
	public void a(j a, com.google.android.gms.g.d.f b, int c, int d) { }
	public void e(j a, int b, boolean c, boolean d) { }
	public void e(j a) { }
	public void a(j a, String b, String c, int d, int h, int l, boolean m) { }
	public void o(j a, String b) { }
	public void a(j a, int b, int[] c) { }
	public void d(j a, String b) { }
	public void e(j a, String b, int c) { }
	public void b(j a, String b, String c, int d, int h, int l, boolean m) { }
	public void a(j a, String b, int c, boolean d) { }
	public void a(j a, String[] b) { }
	public void a(j a, String b, String c, int d, boolean h, boolean l) { }
	public void c(j a, boolean b) { }
	public void a(j a, com.google.android.gms.g.h.a_2 b, f c) { }
	public void d(j a, String b, String c) { }
	public void b(j a, String b) { }
	public void a(j a, String b, int c, int d, int h, boolean l) { }
	public void d(j a, boolean b) { }
	public void b(j a, String b, String c) { }
	public void a(j a, String b, String c, int d, int h, int l) { }
	public void b(j a, String b, boolean c) { }
	public void a(j a, String b, String c) { }
	public void k(j a, String b) { }
	public void a(com.google.android.gms.g.c.a.cd a, String b, long c, String d) { }
	public void e(j a, String b) { }
	public void l(j a, String b) { }
	public void c(j a, String b, String c) { }
	public void g(j a, String b) { }
	public void h(j a, String b) { }
	public void a(j a, String b, String c, int[] d, int h, boolean l) { }
	public void c(j a, String b) { }
	public void b(j a, boolean b, String[] c) { }
	public void a(j a, String b, String c, boolean d) { }
	public void n(j a, String b) { }
	public void c(j a) { }
	public void c(j a, String b, boolean c) { }
	public void c(j a, String b, String c, boolean d) { }
	public void a(j a, int b, int c, boolean d, boolean h) { }
	public void a(j a, int[] b, int c, boolean d) { }
	public void c(int a) { }
	public String h() { return null; }
	public aa i() { return null; }
	public Intent s() { return null; }
	public Intent c(String a) { return null; }
	public Intent a(int[] a) { return null; }
	public void q() { }
	public void a(k a) { }
	public Intent a(int a, byte[] b, int c, Bitmap d, String h) { return null; }
	public void r() { }
	public void a(com.google.android.gms.g.g.i a) { }
	public Intent x() { return null; }
	public int y() { return 0; }
	public int z() { return 0; }
	public Intent n() { return null; }
	public void a(com.google.android.gms.g.e.j a) { }
	public void o() { }
	public Intent l() { return null; }
	public com.google.android.gms.g.a_2 j() { return null; }
	public Intent k() { return null; }
	public Intent a(String a) { return null; }
	public Intent a(String a, boolean b, boolean c, int d) { return null; }
	public int B() { return 0; }
	public void a(com.google.android.gms.g.h.a_2 a) { }
	public int A() { return 0; }
	public void p() { }
	public Intent m() { return null; }
	public void b(String a) { }
	public void b(String a, int b) { }
	public Intent a(int a, int b, boolean c) { return null; }
	public void c(String a, int b) { }
	public int w() { return 0; }
	public void a(com.google.android.gms.g.e.b.b_2 a) { }
	public void j(j a, String b) { }
	public int a(byte[] a, String b) { return 0; }
	public int a(byte[] a, String b, String[] c) { return 0; }
	public Intent b(int a, int b, boolean c) { return null; }
	public Intent a(g a, int b) { return null; }
	public com.google.android.gms.g.e.a.f a(String a, String b) { return null; }
	public int a(com.google.android.gms.g.e.a.e a, byte[] b, String c, String d) { return 0; }
	public void a(i a) { }
	public void a(com.google.android.gms.g.e.a.q a, String b) { }
	public void b(i a) { }
}
