/*
 * Empty public class that only declares that it implements ae.
 */
package com.google.android.gms.drive.a;

import com.google.android.gms.drive.ae;

public class dz implements ae {
}
