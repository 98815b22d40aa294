/*
 * Argument-free request from cc. Running it casts the client to cv and calls g() with only a bl
 * callback wrapping this request.
 */
package com.google.android.gms.drive.a;

import android.os.RemoteException;

class ch extends ct
{
  final cc a;

  ch(cc api)
  {
    super(api);
    this.a = api;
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
    client.g().a(new bl(this));
  }
}
