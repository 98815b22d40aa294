/*
 * Builder that appends one c.a.c per call in call order, with flag true from a and false from b,
 * then wraps the list in a new f.
 */
package com.google.android.gms.drive.c;

import java.util.ArrayList;
import java.util.List;

public class h {
    private final List a;

    public h() {
        this.a = new ArrayList();
    }

    public f a() {
        return new f(this.a);
    }

    public h a(com.google.android.gms.drive.b.f sortableField) {
        // Stores the value of sortableField.a() rather than the field object itself.
        this.a.add(new com.google.android.gms.drive.c.a.c(sortableField.a(), true));
        return this;
    }

    public h b(com.google.android.gms.drive.b.f sortableField) {
        this.a.add(new com.google.android.gms.drive.c.a.c(sortableField.a(), false));
        return this;
    }
}
