// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.f;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class b_2 {
	protected void a(s a) { }
	public Object a() { return null; }
	public void a(Bundle a) { }
	public View a(LayoutInflater a, ViewGroup b, Bundle c) { return null; }
	public void g() { }
	public void f() { }
	public void a(Activity a, Bundle b, Bundle c) { }
	public void h() { }
	public void d() { }
	public void c() { }
	public void b(Bundle a) { }
}
