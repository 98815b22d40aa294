/*
 * Encoded-id request from cc. Running it decodes the string through q.a, wraps the resulting q in
 * an n and sends that to g() with a cj callback around this request.
 */
package com.google.android.gms.drive.a;

import android.os.RemoteException;

class cg extends cl
{
  final cc b;
  final String a;

  cg(cc api, String encodedId)
  {
    super(api);
    this.b = api;
    this.a = encodedId;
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
    client.g().a(new n(com.google.android.gms.drive.q.a(this.a)), new cj(this));
  }
}
