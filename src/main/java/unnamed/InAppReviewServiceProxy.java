/*
 * Client-side Binder proxy for the in-app review service. launchReviewFlow writes the interface
 * token, package name, extras bundle and listener binder into a parcel and sends it as transaction
 * code 2.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class InAppReviewServiceProxy implements InAppReviewService, IInterface {
   public final IBinder binder;

   public InAppReviewServiceProxy(IBinder binder) {
      this.binder = binder;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   @Override
   public final void launchReviewFlow(String packageName, Bundle extras, ReviewCallbackBinder listener) throws RemoteException {
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
      parcel.writeString(packageName);
      int init = ParcelHelper.INIT;
      // Marks the following bundle as present.
      parcel.writeInt(1);
      // extras must not be null, because it is written unconditionally after the presence marker.
      extras.writeToParcel(parcel, 0);
      parcel.writeStrongBinder(listener);

      try {
         // Flag 1 makes the call one-way, so no reply parcel is passed. The request parcel is
         // recycled even if transact throws.
         this.binder.transact(2, parcel, null, 1);
      } finally {
         parcel.recycle();
      }

   }
}
