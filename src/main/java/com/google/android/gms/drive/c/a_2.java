/*
 * Declares an empty interface that serves as the common return type of the filter factories in
 * this package.
 */
package com.google.android.gms.drive.c;

public interface a_2 {
}
