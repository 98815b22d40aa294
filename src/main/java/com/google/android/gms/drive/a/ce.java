/*
 * Argument-free request from cc. Running it casts the client to cv and sends g() a new f, answered
 * through a cn wrapping this request.
 */
package com.google.android.gms.drive.a;

import android.os.RemoteException;

class ce extends co
{
  final cc a;

  ce(cc api)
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
    client.g().a(new f(), new cn(this));
  }
}
