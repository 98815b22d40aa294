// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.f;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface a_2 {
	View a(LayoutInflater a, ViewGroup b, Bundle c);
	void a();
	void a(Activity a, Bundle b, Bundle c);
	void a(Bundle a);
	void b();
	void b(Bundle a);
	void c();
	void d();
	void e();
	void f();
	void g();
}
