/*
 * Moves a collection of strings in and out of a Bundle and reads it from a data-holder cell that
 * stores it as JSON array text. The Object-typed a and b overrides only cast or forward to the
 * typed overloads, and every overload uses the string from a() as its key. The static parser turns
 * the cell text into a read-only collection, and malformed text reaches callers as
 * IllegalStateException.
 */
package com.google.android.gms.drive.b.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class p extends com.google.android.gms.drive.b.h {
    public p(String name, int requiredTransferSource) {
        super(name, requiredTransferSource);
    }

    // Parses a JSON array of strings into an unmodifiable collection; null input gives null.
    public static final Collection a(String jsonText) throws JSONException {
        if (jsonText == null) {
            return null;
        }
        Collection list = new ArrayList();
        // Text that is not a JSON array makes this constructor throw JSONException, which the
        // reading method below converts.
        JSONArray jsonArray = new JSONArray(jsonText);
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(jsonArray.getString(i));
        }
        // Wrapping blocks callers from adding to or removing from the parsed list.
        return Collections.unmodifiableCollection(list);
    }

    @Override
    protected void a(Bundle bundle, Object value) {
        a(bundle, (Collection) value);
    }

    protected void a(Bundle bundle, Collection values) {
        // The collection is copied into a new ArrayList because putStringArrayList takes that
        // type; a null collection makes the copy throw NullPointerException.
        bundle.putStringArrayList(a(), new ArrayList(values));
    }

    @Override
    protected Object b(Bundle bundle) {
        return c(bundle);
    }

    @Override
    protected Object b(com.google.android.gms.common.c.c dataHolder, int rowNum, int column) {
        return c(dataHolder, rowNum, column);
    }

    protected Collection c(Bundle bundle) {
        return bundle.getStringArrayList(a());
    }

    @Override
    protected Collection c(com.google.android.gms.common.c.c dataHolder, int rowNum, int column) {
        try {
            // A null cell text comes back as null through the parser's null check, not as an empty
            // collection.
            return a(dataHolder.c(a(), rowNum, column));
        } catch (JSONException e) {
            throw new IllegalStateException("DataHolder supplied invalid JSON", e);
        }
    }
}
