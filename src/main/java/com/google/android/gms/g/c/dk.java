/*
 * Base for results holding one frozen c: the constructor reads the first entry through a d buffer,
 * keeps null when empty and closes the buffer in finally; b returns it.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.b.ag;
import com.google.android.gms.g.e.b.c;
import com.google.android.gms.g.e.b.d;

abstract class dk extends ag {
   final c c;

   dk(com.google.android.gms.common.c.c dataHolder) {
      super(dataHolder);
      d buffer = new d(dataHolder);

      try {
         if(buffer.b() > 0) {
            this.c = (c)((c)buffer.b(0)).i();
         } else {
            this.c = null;
         }
      } finally {
         buffer.c();
      }

   }

   public c b() {
      return this.c;
   }
}
