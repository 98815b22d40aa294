/*
 * Implements the snapshot operations in two ways: calls that yield an intent, a count or nothing
 * go straight to the per-client g_2 object, while the others wrap their arguments in a request
 * object (fn, fo, fp, fq or fr) that keeps this fm as its owner and submit it through the client,
 * returning the client's handle. The convenience overloads reach the five-argument a, which builds
 * an fr, or the string-and-flag a, which builds an fo.
 */
package com.google.android.gms.g.c.a;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.g.g_2;

public final class fm implements com.google.android.gms.g.h.l {
  @Override
  public Intent a(com.google.android.gms.common.b.p client, String name, boolean firstFlag, boolean secondFlag, int count) {
    // Resolves the client's g_2 object and returns its intent at once; no request is queued.
    return g_2.a(client).a(name, firstFlag, secondFlag, count);
  }

  @Override
  public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, com.google.android.gms.g.h.a_2 snapshot, com.google.android.gms.g.h.f event) {
    return client.b(new fp(this, snapshot, event));
  }

  @Override
  public com.google.android.gms.common.b.t b(com.google.android.gms.common.b.p client, com.google.android.gms.g.h.d metadata) {
    return client.b(new fq(this, metadata));
  }

  @Override
  public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, com.google.android.gms.g.h.d metadata) {
    // Reuses the string-and-flag overload, so the request is an fo built from metadata.g() with
    // the flag false.
    return a(client, metadata.g(), false);
  }

  @Override
  public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, String packageName, com.google.android.gms.g.h.a_2 snapshot) {
    // The event passed on comes from a g builder seeded with the snapshot's own metadata; the name
    // comes from metadata.c() and the last argument from snapshot.b().
    com.google.android.gms.g.h.d metadata = snapshot.a();
    com.google.android.gms.g.h.f event = new com.google.android.gms.g.h.g().a(metadata).a();
    return a(client, packageName, metadata.c(), event, snapshot.b());
  }

  @Override
  public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, String packageName, String snapshotName, com.google.android.gms.g.h.f event, com.google.android.gms.drive.a_2 coverImage) {
    return client.b(new fr(this, packageName, snapshotName, event, coverImage));
  }

  // Reads the snapshot metadata stored in the bundle, if any.
  @Override
  public com.google.android.gms.g.h.d a(Bundle bundle) {
    // Returns null both for a null bundle and for a bundle lacking the key, so callers get null
    // rather than an exception.
    if ((bundle == null) || (!bundle.containsKey("com.google.android.gms.games.SNAPSHOT_METADATA"))) {
      return null;
    }
    // The cast assumes that the parcelable stored under this key is a d.
    return (com.google.android.gms.g.h.d) bundle.getParcelable("com.google.android.gms.games.SNAPSHOT_METADATA");
  }

  @Override
  public int b(com.google.android.gms.common.b.p client) {
    return g_2.a(client).B();
  }

  @Override
  public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, boolean enabled) {
    // Unlike the other request methods here, this one is submitted through client.a rather than
    // client.b.
    return client.a(new fn(this, enabled));
  }

  @Override
  public void a(com.google.android.gms.common.b.p client, com.google.android.gms.g.h.a_2 snapshot) {
    g_2.a(client).a(snapshot);
  }

  @Override
  public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p client, String name, boolean enabled) {
    return client.b(new fo(this, name, enabled));
  }

  @Override
  public int a(com.google.android.gms.common.b.p client) {
    return g_2.a(client).A();
  }
}
