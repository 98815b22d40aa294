// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface d extends IInterface {
}
