/*
 * Asks the bound billing service to launch a purchase flow and returns the outcome as a value
 * instead of letting exceptions escape. It reads the service reference under the client's lock and
 * returns a service-disconnected result when none is bound. Otherwise it passes the API version,
 * app package name, product type, product id and extras to the service. A DeadObjectException maps
 * to a service-disconnected result and any other Exception to a service-error result. Both carry
 * the launch-billing-flow exception code and a description of the exception.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.concurrent.Callable;

public final class LaunchBillingFlowCallable implements Callable {
   public final BillingClientCore billingClient;
   public final int apiVersion;
   public final String productType;
   public final String productId;
   public final Bundle extras;

   public LaunchBillingFlowCallable(BillingClientCore billingClient, int apiVersion, String productType, String productId, BillingListener listener, Bundle extras) {
      this.billingClient = billingClient;
      this.apiVersion = apiVersion;
      this.productType = productType;
      this.productId = productId;
      this.extras = extras;
   }

   @Override
   public final Object call() {
      BillingClientCore billingClient = this.billingClient;
      int apiVersion = this.apiVersion;
      String productType = this.productType;
      String productId = this.productId;
      Bundle extras = this.extras;
      Bundle bundle;
      try {
         zzap service;
         // Only the read of the reference is locked; the service call itself runs outside the
         // lock.
         synchronized (billingClient.lock) {
            service = billingClient.service;
         }
         if (service == null) {
            return zzc.zzd(BillingResults.SERVICE_DISCONNECTED, zzjd.SERVICE_RESET_TO_NULL);
         }
         return service.zzg(apiVersion, billingClient.context.getPackageName(), productType, productId, null, extras);
      } catch (DeadObjectException e) {
         bundle = zzc.zze(BillingResults.SERVICE_DISCONNECTED, zzjd.LAUNCH_BILLING_FLOW_EXCEPTION, ExceptionDescriber.describe(e));
      } catch (Exception e) {
         bundle = zzc.zze(BillingResults.SERVICE_ERROR, zzjd.LAUNCH_BILLING_FLOW_EXCEPTION, ExceptionDescriber.describe(e));
      }
      return bundle;
   }
}
