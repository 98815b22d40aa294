/*
 * Static factories that build a_2 filters, each by constructing a class from the c.a package with
 * an operator constant from j plus the given field, value or sub-filters. The combining methods
 * wrap several filters under j.f (a) or j.h (b), and a(a_2) wraps a single filter in c.a.i.
 */
package com.google.android.gms.drive.c;

public class b_2 {
    /**
     * Takes no arguments and always uses the field e.e.
     */
    public static a_2 a() {
        return new com.google.android.gms.drive.c.a.b_2(e.e);
    }

    public static a_2 a(Iterable filters) {
        return new com.google.android.gms.drive.c.a.g(com.google.android.gms.drive.c.a.j.f, filters);
    }

    /**
     * The varargs form needs at least one filter, passed separately from the rest.
     */
    public static a_2 a(a_2 filter, a_2... moreFilters) {
        return new com.google.android.gms.drive.c.a.g(com.google.android.gms.drive.c.a.j.f, filter, moreFilters);
    }

    /**
     * The Object and String overloads differ only in constant, j.a versus j.j; a String argument
     * picks the String overload at compile time because it is the more specific match.
     */
    public static a_2 a(com.google.android.gms.drive.b.d field, Object value) {
        return new com.google.android.gms.drive.c.a.a_2(com.google.android.gms.drive.c.a.j.a, field, value);
    }

    public static a_2 a(com.google.android.gms.drive.b.d field, String value) {
        return new com.google.android.gms.drive.c.a.a_2(com.google.android.gms.drive.c.a.j.j, field, value);
    }

    /**
     * The four Comparable factories differ only by constant: a uses j.b, c uses j.c, b uses j.d
     * and d uses j.e, so the method letters do not follow the constant order.
     */
    public static a_2 a(com.google.android.gms.drive.b.e field, Comparable value) {
        return new com.google.android.gms.drive.c.a.a_2(com.google.android.gms.drive.c.a.j.b, field, value);
    }

    public static a_2 c(com.google.android.gms.drive.b.e field, Comparable value) {
        return new com.google.android.gms.drive.c.a.a_2(com.google.android.gms.drive.c.a.j.c, field, value);
    }

    public static a_2 b(com.google.android.gms.drive.b.e field, Comparable value) {
        return new com.google.android.gms.drive.c.a.a_2(com.google.android.gms.drive.c.a.j.d, field, value);
    }

    public static a_2 d(com.google.android.gms.drive.b.e field, Comparable value) {
        return new com.google.android.gms.drive.c.a.a_2(com.google.android.gms.drive.c.a.j.e, field, value);
    }

    /**
     * Fields of type b.c get a separate filter class, f, which takes no operator constant.
     */
    public static a_2 a(com.google.android.gms.drive.b.c field, Object value) {
        return new com.google.android.gms.drive.c.a.f(field, value);
    }

    public static a_2 b(Iterable filters) {
        return new com.google.android.gms.drive.c.a.g(com.google.android.gms.drive.c.a.j.h, filters);
    }

    public static a_2 b(a_2 filter, a_2... moreFilters) {
        return new com.google.android.gms.drive.c.a.g(com.google.android.gms.drive.c.a.j.h, filter, moreFilters);
    }

    public static a_2 a(a_2 filter) {
        return new com.google.android.gms.drive.c.a.i(filter);
    }
}
