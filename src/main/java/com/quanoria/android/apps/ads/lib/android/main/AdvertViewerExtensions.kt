/*
 * Wraps callback-based ad operations on an AdvertViewer as suspend functions, each casting the
 * receiver to AdvertViewerImpl and resuming the coroutine from the completion callback. The unlock
 * flow first checks whether ads are enabled and the feature for key is still locked. If so, it
 * stores an UnlockRequest on the rewarded preloader and then either asks the user or shows the ad
 * directly. Otherwise it reports a not-shown result at once. A RemoveDescription is also turned
 * into localized text here.
 */
@file:JvmName("AdvertViewerExtensions")
@file:Keep

package com.quanoria.android.apps.ads.lib.android.main

import androidx.annotation.Keep
import com.quanoria.android.apps.f1calendarandremainder.R
import unnamed.AdLoadKey
import unnamed.AdResult
import unnamed.AdsApplication
import unnamed.AdsManager
import unnamed.AdvertViewer
import unnamed.AdvertViewerImpl
import unnamed.FailedToShow
import unnamed.FeatureUnlockStore
import unnamed.NoDescription
import unnamed.NotShownInfo
import unnamed.RemoveDescription
import unnamed.TimedDescription
import unnamed.UnlockRequest
import unnamed.showUnlockAskDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until showInterstitialAd invokes its callback, then resumes with Unit; a receiver that
 * is not AdvertViewerImpl throws ClassCastException.
 */
suspend fun AdvertViewer.showInterstitialAdIfNeeded(
  key: String? = null,
  numberOfCalls: Int? = null
): Unit = suspendCancellableCoroutine { continuation ->
  (this as AdvertViewerImpl).showInterstitialAd(key, numberOfCalls) {
    continuation.resume(Unit)
  }
}

suspend fun AdvertViewer.unlockFeatureIfNeeded(
  key: String? = null,
  numberOfAds: Int = 1,
  withAskDialog: Boolean = true,
  withSuccessDialog: Boolean = true,
): Boolean = suspendCancellableCoroutine { continuation ->
  val onUnlocked: (Boolean) -> Unit = { continuation.resume(it) }
  val viewer = this as AdvertViewerImpl
  val preloader = viewer.rewardedAdPreloader
  // Every outcome goes through onUnlockResult, which turns the AdResult into the Boolean that
  // resumes the caller.
  val onAdResult: (AdResult) -> Unit = { result ->
    viewer.onUnlockResult(key, result, onUnlocked)
  }
  if (AdsManager.getConfig().isAdsEnabled() &&
    !(preloader.unlockStore as FeatureUnlockStore).isUnlocked(key)
  ) {
    // Runs before pendingRequest is replaced, reporting a failed rewarded ad before the new
    // request is stored.
    preloader.deliverResult(FailedToShow(AdLoadKey.RewardedAd, Error("Other ad appeared")))
    preloader.pendingRequest = UnlockRequest(key, numberOfAds, withAskDialog, withSuccessDialog, onAdResult)
    if (withAskDialog) {
      val activity = AdsManager.getCurrentActivity()
      if (activity != null) {
        // The coroutine stays suspended while the dialog is open; it resumes only when onAdResult
        // eventually fires.
        showUnlockAskDialog(activity, numberOfAds)
      } else {
        // Without a current activity no dialog can be shown, so a failure is delivered instead.
        preloader.deliverResult(FailedToShow(AdLoadKey.RewardedAd, Error("Activity is null")))
      }
    } else {
      preloader.showAd()
    }
  } else {
    // Reached when ads are disabled or the feature is already unlocked, so no ad is requested.
    onAdResult(
      NotShownInfo(
        AdLoadKey.RewardedAd,
        "Feature already unlocked"
      )
    )
  }
}

suspend fun AdvertViewer.hideAdsForDurationIfNeeded(
  withSuccessDialog: Boolean = true,
): Boolean = suspendCancellableCoroutine { continuation ->
  (this as AdvertViewerImpl).hideAdsForDuration(withSuccessDialog) {
    continuation.resume(it)
  }
}

/**
 * NoDescription gives null; TimedDescription formats adCount and the whole hours, truncated (90
 * minutes gives 1), and throws if AdsApplication.instance is unset.
 */
val RemoveDescription.removeDescription: String? get() = when (this) {
  NoDescription -> null
  is TimedDescription -> checkNotNull(AdsApplication.instance).appContext().getString(
    R.string.watchAdAndRemoveAdsForNHours2,
    adCount,
    duration.inWholeHours.toInt()
  )
}
