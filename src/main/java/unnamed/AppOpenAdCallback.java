package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Turns the SDK's load callbacks into a resume of one continuation.
 */
public final class AppOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {
   public final ContinuationHandle continuation;

   public AppOpenAdCallback(ContinuationHandle continuation) {
      this.continuation = continuation;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      // A failure resumes with a ResultFailure wrapping AdLoadException instead of throwing here.
      AdLoadException exception = new AdLoadException(error);
      ResultFailure failure = new ResultFailure(exception);
      this.continuation.resumeWith(failure);
   }

   @Override
   public final void onAdLoaded(AppOpenAd ad) {
      LoadedAppOpenAd loaded = new LoadedAppOpenAd(ad);
      this.continuation.resumeWith(loaded);
   }
}
