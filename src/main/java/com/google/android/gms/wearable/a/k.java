/*
 * Serves incoming Binder transactions for the IWearableService descriptor by unpacking each call's
 * arguments and invoking the matching abstract method of j, which a concrete subclass supplies;
 * the static a(IBinder) works the other way, turning a binder into a j for callers. Every numbered
 * case first checks the descriptor, converts the leading strong binder through e.a, reads any
 * further arguments in exactly the order the sender wrote them, calls the method, and writes a
 * no-exception header with no result. Codes 1 and 10 have no case, so like any unlisted code they
 * fall to Binder's default handling.
 */
package com.google.android.gms.wearable.a;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class k extends Binder implements j {
   // Returns the in-process service if there is one, otherwise a proxy for the binder.
   public static j a(IBinder binder) {
      Object service;
      // A null binder yields null instead of throwing, so callers must check the result.
      if(binder == null) {
         service = null;
      } else {
         // queryLocalInterface returns an object only when this binder lives in the same process
         // and was registered under this exact descriptor; calls on that object then skip
         // parceling altogether.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.wearable.internal.IWearableService");
         // The instanceof test keeps the cast from failing when some other object was registered
         // under the same descriptor; such an object is wrapped like a remote binder.
         if(local != null && local instanceof j) {
            service = (j)local;
         } else {
            service = new l(binder);
         }
      }

      return (j)service;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Stays true for every listed code; only the default branch can return false.
      boolean handled = true;
      switch(code) {
      case 2:
         // enforceInterface throws a SecurityException if the caller wrote a different descriptor
         // token, so a mismatched client fails before any argument is read.
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         // A nonzero int flag means a parcelable follows and zero means null; the sender must
         // write the flag even for null, or every later read shifts.
         this.a(e.a(data.readStrongBinder()), data.readInt() != 0 ? (com.google.android.gms.wearable.al)com.google.android.gms.wearable.al.CREATOR.createFromParcel(data) : null);
         reply.writeNoException();
         break;
      case 3:
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         this.a(e.a(data.readStrongBinder()));
         reply.writeNoException();
         break;
      case 4:
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         this.b(e.a(data.readStrongBinder()));
         reply.writeNoException();
         break;
      case 5:
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         this.c(e.a(data.readStrongBinder()));
         reply.writeNoException();
         break;
      case 6:
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         this.a(e.a(data.readStrongBinder()), data.readInt() != 0 ? (com.google.android.gms.wearable.x)com.google.android.gms.wearable.x.CREATOR.createFromParcel(data) : null);
         reply.writeNoException();
         break;
      case 7:
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         // Cases 7, 9 and 11 read identical arguments, so only the method called (a, b or c) tells
         // them apart; swapping that mapping would still compile.
         this.a(e.a(data.readStrongBinder()), data.readInt() != 0 ? (Uri)Uri.CREATOR.createFromParcel(data) : null);
         reply.writeNoException();
         break;
      case 8:
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         this.d(e.a(data.readStrongBinder()));
         reply.writeNoException();
         break;
      case 9:
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         this.b(e.a(data.readStrongBinder()), data.readInt() != 0 ? (Uri)Uri.CREATOR.createFromParcel(data) : null);
         reply.writeNoException();
         break;
      case 11:
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         this.c(e.a(data.readStrongBinder()), data.readInt() != 0 ? (Uri)Uri.CREATOR.createFromParcel(data) : null);
         reply.writeNoException();
         break;
      case 12:
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         // No presence flags here: two strings and then a byte array are read straight from the
         // parcel in that order.
         this.a(e.a(data.readStrongBinder()), data.readString(), data.readString(), data.createByteArray());
         reply.writeNoException();
         break;
      case 13:
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         this.a(e.a(data.readStrongBinder()), data.readInt() != 0 ? (com.google.android.gms.wearable.a_2)com.google.android.gms.wearable.a_2.CREATOR.createFromParcel(data) : null);
         reply.writeNoException();
         break;
      case 14:
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         this.e(e.a(data.readStrongBinder()));
         reply.writeNoException();
         break;
      case 15:
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         this.f(e.a(data.readStrongBinder()));
         reply.writeNoException();
         break;
      case 16:
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         this.a(e.a(data.readStrongBinder()), data.readInt() != 0 ? (bd)bd.CREATOR.createFromParcel(data) : null);
         reply.writeNoException();
         break;
      case 17:
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         this.a(e.a(data.readStrongBinder()), data.readInt() != 0 ? (ag)ag.CREATOR.createFromParcel(data) : null);
         reply.writeNoException();
         break;
      case 18:
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         this.g(e.a(data.readStrongBinder()));
         reply.writeNoException();
         break;
      case 19:
         data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
         this.h(e.a(data.readStrongBinder()));
         reply.writeNoException();
         break;
      // Skips enforceInterface because this request asks for the descriptor itself.
      case 1598968902:
         // interface descriptor request
         reply.writeString("com.google.android.gms.wearable.internal.IWearableService");
         break;
      default:
         handled = super.onTransact(code, data, reply, flags);
      }

      return handled;
   }
}
