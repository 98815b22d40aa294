// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g.e.b;

import android.os.Bundle;

public class a_2 {
	public a_2(Bundle a) { }
	public void e() { }
}
