/*
 * Stores and reads a single string in a Bundle under the key from a(), and reads it from a
 * data-holder cell by row and column. The Object-typed a and b overrides only cast or forward to
 * the String overloads.
 */
package com.google.android.gms.drive.b.a;

import android.os.Bundle;

public class q extends com.google.android.gms.drive.b.g {
    public q(String fieldName, int requiredTransferSource) {
        super(fieldName, requiredTransferSource);
    }

    @Override
    protected void a(Bundle bundle, Object value) {
        a(bundle, (String) value);
    }

    protected void a(Bundle bundle, String value) {
        bundle.putString(a(), value);
    }

    @Override
    protected Object b(Bundle bundle) {
        return c(bundle);
    }

    @Override
    protected Object b(com.google.android.gms.common.c.c dataHolder, int rowNum, int column) {
        return c(dataHolder, rowNum, column);
    }

    protected String c(Bundle bundle) {
        return bundle.getString(a());
    }

    protected String c(com.google.android.gms.common.c.c dataHolder, int rowNum, int column) {
        // Unlike the collection variant, the cell text is returned as is, with no parsing.
        return dataHolder.c(a(), rowNum, column);
    }
}
