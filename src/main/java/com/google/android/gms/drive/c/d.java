/*
 * Builder that collects filters and an optional namespace and sort order; a() wraps every
 * collected filter in one c.a.g under j.f and creates a c. Namespace and sort order stay null
 * unless set.
 */
package com.google.android.gms.drive.c;

import java.util.ArrayList;
import java.util.List;

public class d {
    private String b;
    private f c;
    private final List a;

    public d() {
        this.a = new ArrayList();
    }

    /**
     * The list itself is handed to c.a.g here, not a copy made in this method.
     */
    public c a() {
        return new c(new com.google.android.gms.drive.c.a.g(com.google.android.gms.drive.c.a.j.f, this.a), this.b, this.c);
    }

    public d a(a_2 filter) {
        // Instances of c.a.h are dropped without error and never reach the built filter.
        if (!(filter instanceof com.google.android.gms.drive.c.a.h)) {
            this.a.add(filter);
        }
        return this;
    }

    public d a(f sortOrder) {
        this.c = sortOrder;
        return this;
    }

    public d a(String namespace) {
        this.b = namespace;
        return this;
    }
}
