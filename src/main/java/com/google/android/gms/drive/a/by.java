/*
 * Wraps an e metadata holder as a u. Field lookups go to the wrapped object, availability means
 * the holder is non-null, and i and E both return a new wrapper around e.a applied to the holder.
 */
package com.google.android.gms.drive.a;

public final class by extends com.google.android.gms.drive.u
{
  private final com.google.android.gms.drive.b.a.e c;

  public by(com.google.android.gms.drive.b.a.e metadata)
  {
    this.c = metadata;
  }

  public com.google.android.gms.drive.u E()
  {
    return new by(com.google.android.gms.drive.b.a.e.a(this.c));
  }

  @Override
  protected Object a(com.google.android.gms.drive.b.b_2 field)
  {
    return this.c.a(field);
  }

  @Override
  public boolean f_()
  {
    return this.c != null;
  }

  @Override
  public Object i()
  {
    return this.E();
  }

  @Override
  public String toString()
  {
    return "Metadata [mImpl=" + this.c + "]";
  }
}
