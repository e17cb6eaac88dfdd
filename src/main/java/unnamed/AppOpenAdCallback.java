/*
 * Bridges the ad SDK's app-open load callback into a suspended coroutine. Whichever callback the
 * SDK invokes resumes the stored continuation, either with the loaded ad wrapped in
 * LoadedAppOpenAd or with a failure.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class AppOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {
   public final Continuation<Object> continuation;

   public AppOpenAdCallback(Continuation<Object> continuation) {
      this.continuation = continuation;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      // A failure resumes with a failed Result wrapping AdLoadException instead of throwing here.
      this.continuation.resumeWith(ResultKt.createFailure(new AdLoadException(error)));
   }

   @Override
   public final void onAdLoaded(AppOpenAd ad) {
      // Success passes the wrapper object itself as the resumed value.
      this.continuation.resumeWith(new LoadedAppOpenAd(ad));
   }
}
