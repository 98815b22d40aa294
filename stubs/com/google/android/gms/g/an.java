// Stands in for a part of the Play Services client, which cannot be had here.
package com.google.android.gms.g;

public interface an extends com.google.android.gms.common.b.w {
}
