// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.common.e.a;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Every reader here ignores its Parcel and returns 0, false or null, unlike the library class,
 * which reads values.
 */
public class b_2 {
	public static int b(Parcel a) { return 0; }
	public static int a(Parcel a) { return 0; }
	public static int a(int a) { return 0; }
	public static int g(Parcel a, int b) { return 0; }
	public static void b(Parcel a, int b) { }
	public static String o(Parcel a, int b) { return null; }
	public static Object a(Parcel a, int b, Parcelable.Creator c) { return null; }
	public static boolean c(Parcel a, int b) { return false; }
	public static Boolean d(Parcel a, int b) { return null; }
	public static ArrayList B(Parcel a, int b) { return null; }
	public static String[] A(Parcel a, int b) { return null; }
	public static long i(Parcel a, int b) { return 0; }
	public static Integer h(Parcel a, int b) { return null; }
	public static byte[] r(Parcel a, int b) { return null; }
	public static int e(Parcel a, int b) { return 0; }
	public static ArrayList c(Parcel a, int b, Object c) { return null; }
	public static ArrayList c(Parcel a, int b, Parcelable.Creator c) { return null; }
}
