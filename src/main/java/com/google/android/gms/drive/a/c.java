/*
 * Pairs a version code with a list, which are read back through a() and b(). writeToParcel hands
 * the work to bq, and a bq instance is also the CREATOR that rebuilds the object.
 */
package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class c
  implements com.google.android.gms.common.e.a.a_2
{
  public static final Parcelable.Creator CREATOR = new bq();
  private final int a;
  private final List b;

  c(int versionCode, List items)
  {
    this.a = versionCode;
    this.b = items;
  }

  public int a()
  {
    return this.a;
  }

  public List b()
  {
    return this.b;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    bq.a(this, parcel, flags);
  }
}
