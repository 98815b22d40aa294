package com.google.android.gms.drive.a;

import com.google.android.gms.drive.c_2;

class cs extends cr
{
  // The result is set up front; nothing is sent to the service.
  cs(com.google.android.gms.common.b.p apiClient, com.google.android.gms.common.b.z status)
  {
    // The client is looked up under c_2.a, so that client must be registered in apiClient for this
    // to work.
    a(new com.google.android.gms.common.b.ae(((cv)apiClient.a(c_2.a)).d()));
    a((com.google.android.gms.common.b.w)status);
  }

  @Override
  protected void a(com.google.android.gms.common.b.g client)
  {
    a((cv)client);
  }

  /**
   * Left empty on purpose. The status was already set in the constructor.
   */
  protected void a(cv client)
  {
  }
}
