/*
 * Query request queued by cc. When it runs, it casts the client to cv and passes g() an ad of the
 * stored query, together with a cp callback wrapping this request.
 */
package com.google.android.gms.drive.a;

import android.os.RemoteException;

class cd extends cq
{
  final cc b;
  final com.google.android.gms.drive.c.c a;

  cd(cc api, com.google.android.gms.drive.c.c query)
  {
    super(api);
    this.b = api;
    this.a = query;
  }

  @Override
  protected void a(com.google.android.gms.common.b.g client)
    throws RemoteException
  {
    a((cv)client);
  }

  protected void a(cv client)
    throws RemoteException
  {
    client.g().a(new ad(this.a), new cp(this));
  }
}
