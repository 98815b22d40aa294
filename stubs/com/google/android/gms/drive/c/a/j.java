// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.c.a;

public class j {
	public static Object a;
	public static Object b;
	public static Object c;
	public static Object d;
	public static Object e;
	public static Object f;
	public static Object h;
	public static Object j;
}
