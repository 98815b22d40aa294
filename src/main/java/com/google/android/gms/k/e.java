/*
 * Subtype of d that adds no members of its own.
 */
package com.google.android.gms.k;

public interface e extends d {
}
