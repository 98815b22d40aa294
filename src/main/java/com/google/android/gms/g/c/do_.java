/*
 * Result type adding interface q to dk; all its state comes from the dk constructor.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.e.b.q;

final class do_ extends dk implements q {
   do_(c dataHolder) {
      super(dataHolder);
   }
}
