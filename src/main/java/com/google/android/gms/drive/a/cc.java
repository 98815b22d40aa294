/*
 * Entry points that act on a client p. The query, encoded-id and no-argument request methods wrap
 * their arguments in cd, cg, ce, cf or ch and pass it to apiClient.a or apiClient.b, returning the
 * t that p gives back. The four methods that take a client and return l or n handles require
 * apiClient.g() and throw IllegalStateException otherwise. Id and query arguments are checked for
 * null before anything else.
 */
package com.google.android.gms.drive.a;

import com.google.android.gms.drive.c_2;

public class cc
  implements com.google.android.gms.drive.h
{
  @Override
  public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p apiClient)
  {
    return apiClient.a(new ce(this));
  }

  @Override
  public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p apiClient, com.google.android.gms.drive.a_2 contents)
  {
    return apiClient.b(new cf(this, contents));
  }

  @Override
  public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p apiClient, com.google.android.gms.drive.c.c query)
  {
    // The query is checked here, before anything is queued, so a null fails at once instead of
    // inside the queued cd.
    if (query == null)
      throw new IllegalArgumentException("Query must be provided.");
    return apiClient.a(new cd(this, query));
  }

  @Override
  public com.google.android.gms.common.b.t a(com.google.android.gms.common.b.p apiClient, String encodedId)
  {
    return apiClient.a(new cg(this, encodedId));
  }

  @Override
  public com.google.android.gms.drive.l a(com.google.android.gms.common.b.p apiClient, com.google.android.gms.drive.q id)
  {
    if (id == null)
      throw new IllegalArgumentException("Id must be provided.");
    if (!apiClient.g())
      throw new IllegalStateException("Client must be connected");
    return new cy(id);
  }

  @Override
  public com.google.android.gms.drive.z a()
  {
    return new com.google.android.gms.drive.z();
  }

  @Override
  public com.google.android.gms.drive.b_2 b()
  {
    return new com.google.android.gms.drive.b_2();
  }

  @Override
  public com.google.android.gms.drive.n b(com.google.android.gms.common.b.p apiClient)
  {
    if (!apiClient.g())
      throw new IllegalStateException("Client must be connected");
    // The client registered under c_2.a is cast to cv, and the handle wraps the q returned by its
    // h().
    cv client = (cv)apiClient.a(c_2.a);
    return new dh(client.h());
  }

  @Override
  public com.google.android.gms.drive.n b(com.google.android.gms.common.b.p apiClient, com.google.android.gms.drive.q id)
  {
    if (id == null)
      throw new IllegalArgumentException("Id must be provided.");
    if (!apiClient.g())
      throw new IllegalStateException("Client must be connected");
    return new dh(id);
  }

  @Override
  public com.google.android.gms.drive.n c(com.google.android.gms.common.b.p apiClient)
  {
    if (!apiClient.g())
      throw new IllegalStateException("Client must be connected");
    // i() may return null, and in that case this method returns null instead of a handle, so
    // callers must check.
    com.google.android.gms.drive.q id = ((cv)apiClient.a(c_2.a)).i();
    if (id != null)
      return new dh(id);
    return null;
  }

  @Override
  public com.google.android.gms.common.b.t d(com.google.android.gms.common.b.p apiClient)
  {
    return apiClient.b(new ch(this));
  }
}
