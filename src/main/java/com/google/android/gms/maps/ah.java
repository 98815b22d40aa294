/*
 * Accepts an ai listener through a(ai) and has a separate no-argument a().
 */
package com.google.android.gms.maps;

public interface ah {
    void a(ai listener);

    void a();
}
