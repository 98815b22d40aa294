package com.google.android.gms.g.c.a;

/**
 * Final class implementing g.e.i with no members of its own.
 */
public final class cf implements com.google.android.gms.g.e.i {}
