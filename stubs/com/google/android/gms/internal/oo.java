// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.internal;

import android.app.Fragment;
import android.content.Context;

public class oo {
	public static Object a(Object a) { return null; }
	public static void a(boolean a) { }
	public static Object a(Object a, String b) { return null; }
	public static Object a(String a, String b) { return null; }
	public static void a(Context a) { }
	public static Object a(Fragment a) { return null; }
}
