// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.common.e.a;

import android.os.Parcel;
import java.util.List;

/**
 * Every writer here has an empty body, so nothing reaches the Parcel, unlike the library class.
 */
public class d {
	public static int a(Parcel a) { return 0; }
	public static void a(Parcel a, int b, int c) { }
	public static void b(Parcel a, int b, List c, boolean e) { }
	public static void a(Parcel a, int b) { }
	public static void a(Parcel a, int b, a_2 c, int e, boolean f) { }
	public static void a(Parcel a, int b, String c, boolean e) { }
	public static void a(Parcel a, int b, Boolean c, boolean e) { }
	public static void a(Parcel a, int b, List c, boolean e) { }
	public static void a(Parcel a, int b, boolean c) { }
	public static void a(Parcel a, int b, long c) { }
	public static void a(Parcel a, int b, Integer c, boolean e) { }
	public static void a(Parcel a, int b, byte c) { }
	public static void b(Parcel a, int b, Object c, boolean e) { }
	public static void a(Parcel a, int b, String[] c, boolean e) { }
	public static void a(Parcel a, int b, byte[] c, boolean e) { }
}
