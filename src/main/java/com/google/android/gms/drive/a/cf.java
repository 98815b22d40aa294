/*
 * Contents request from cc. Running it casts the client to cv and sends g() an e built from the
 * contents and false, answered through a bl wrapping this request.
 */
package com.google.android.gms.drive.a;

import android.os.RemoteException;

class cf extends cr
{
  final cc b;
  final com.google.android.gms.drive.a_2 a;

  cf(cc api, com.google.android.gms.drive.a_2 contents)
  {
    super();
    this.b = api;
    this.a = contents;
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
    client.g().a(new e(this.a, false), new bl(this));
  }
}
