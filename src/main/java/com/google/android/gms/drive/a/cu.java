/*
 * Root request class that passes c_2.a to the ad constructor for every subclass.
 */
package com.google.android.gms.drive.a;

import com.google.android.gms.drive.c_2;

abstract class cu extends com.google.android.gms.common.b.ad
{
  public cu()
  {
    super(c_2.a);
  }
}
