/*
 * Listener with three methods, each receiving a maps.b.s event.
 */
package com.google.android.gms.maps;

public interface aa {
    void a(com.google.android.gms.maps.b.s event);

    void b(com.google.android.gms.maps.b.s event);

    void c(com.google.android.gms.maps.b.s event);
}
