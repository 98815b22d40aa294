// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.drive.a;

import java.util.ArrayList;

public class af {
	public int a;
	public com.google.android.gms.drive.q b;
	public Object c;
	public af(int a, com.google.android.gms.drive.q b, ArrayList c) { }
}
