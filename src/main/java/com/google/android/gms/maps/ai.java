/*
 * Callback that receives an android.location.Location.
 */
package com.google.android.gms.maps;

import android.location.Location;

public interface ai {
    void a(Location location);
}
