/*
 * Package-private class with no fields or methods.
 */
package com.google.android.gms.drive.a;

class eb {
}
