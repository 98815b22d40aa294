// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.common;

import android.content.Intent;

public class i {
	public static Intent b(int a) { return null; }
}
