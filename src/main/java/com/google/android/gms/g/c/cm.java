/*
 * Callback feeding one i target by two paths: b posts a co holding the snapshot id, and m reads
 * the first entry of the data holder as metadata and posts a cn with it.
 */
package com.google.android.gms.g.c;

import com.google.android.gms.common.c.c;
import com.google.android.gms.g.g.i;

final class cm extends a_2 {
   final d_2 a;
   private final i b;

   cm(d_2 client, i callback) {
      super();
      this.a = client;
      this.b = callback;
   }

   @Override
   public void b(String snapshotId) {
      this.a.a(new co(this.a, this.b, snapshotId));
   }

   @Override
   public void m(c dataHolder) {
      com.google.android.gms.g.g.b_2 buffer = new com.google.android.gms.g.g.b_2(dataHolder);

      com.google.android.gms.g.g.a_2 metadata;
      try {
         metadata = null;
         if(buffer.b() > 0) {
            metadata = (com.google.android.gms.g.g.a_2)((com.google.android.gms.g.g.a_2)buffer.b(0)).i();
         }
      } finally {
         // Closed in finally so the buffer is released even if reading throws; only the object
         // from i() is kept.
         buffer.c();
      }

      // An empty holder leaves metadata null, and nothing is posted.
      if(metadata != null) {
         this.a.a(new cn(this.a, this.b, metadata));
      }

   }
}
