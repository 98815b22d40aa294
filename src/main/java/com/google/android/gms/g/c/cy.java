/*
 * Result that freezes the first entry of the data holder into c at construction, or keeps null
 * when there is none; the buffer is closed in finally even if reading throws.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.b.ag;
import com.google.android.gms.common.c.c;
import com.google.android.gms.g.g.m;

final class cy extends ag implements m {
   private final com.google.android.gms.g.g.a_2 c;

   cy(c dataHolder) {
      super(dataHolder);
      com.google.android.gms.g.g.b_2 buffer = new com.google.android.gms.g.g.b_2(dataHolder);

      try {
         if(buffer.b() > 0) {
            this.c = (com.google.android.gms.g.g.a_2)((com.google.android.gms.g.g.a_2)buffer.b(0)).i();
         } else {
            this.c = null;
         }
      } finally {
         buffer.c();
      }

   }
}
