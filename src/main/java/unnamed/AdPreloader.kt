/*
 * Coordinates rewarded-ad feature unlocks. showUnlockAskDialog asks the user, and the answer
 * either shows ads through showAd or declines the unlock. Either way, the waiting UnlockRequest
 * ends through deliverResult. Ads load and show one at a time, and each one starts only after the
 * previous reward.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.quanoria.android.apps.f1calendarandremainder.App
import com.quanoria.android.apps.f1calendarandremainder.R

/** The rewarded ads of a feature unlock: the request waiting for them, and showing them. */
class AdPreloader(val unlockStore: FeatureUnlockStore) {
    /**
     * At most one request waits, and showAd and deliverResult do nothing until one is set.
     */
    var pendingRequest: UnlockRequest? = null

    /** Ends the waiting request with [result]. */
    fun deliverResult(result: AdResult) {
        val request = pendingRequest ?: return
        // Cleared before the callback runs, so each request gets one result and the callback may
        // set a new request.
        pendingRequest = null
        request.onResult(result)
    }

    /** Shows the waiting request's rewarded ads; once all are watched, the request has its reward. */
    fun showAd() {
        val request = pendingRequest ?: return
        val activity = AdsManager.getCurrentActivity()
            ?: return deliverResult(FailedToShow(AdLoadKey.RewardedAd, Error("Activity is null")))
        watchRewardedAds(activity, request.numberOfAds) {
            // The success dialog appears only when the request asks for it, and before the reward
            // result is delivered.
            if (request.withSuccessDialog) showRewardDialog(activity, activity.getString(R.string.featureUnlocked), "FeatureRewardedSuccessDialog")
            deliverResult(RewardEarned)
        }
    }
}

/** Shows [count] rewarded ads one after another, then runs [onWatched] once the user has earned every reward. */
fun watchRewardedAds(activity: FragmentActivity, count: Int, onWatched: () -> Unit) {
    RewardedAd.load(activity, AdsManager.getConfig().rewardedAdUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) = ad.show(activity) {
            // Example: count 3 shows an ad, and on its reward recurses with 2, then with 1, then
            // runs onWatched; a count of zero or less still shows one ad.
            if (count > 1) watchRewardedAds(activity, count - 1, onWatched) else onWatched()
        }
    })
}

fun showRewardDialog(activity: FragmentActivity, message: String, key: String) {
    RewardDialogFragment().apply { arguments = bundleOf("message" to message) }
        .showDialog(activity.supportFragmentManager, activity, key)
}

/** Asks whether to watch [numberOfAds] rewarded ads to unlock a feature; yes shows them, else the unlock is declined. */
fun showUnlockAskDialog(activity: FragmentActivity, numberOfAds: Int) {
    val preloader = (activity.application as App).generatedComponent().advertViewer.rewardedAdPreloader
    // Registered before the dialog shows and tied to the activity's lifecycle; registering again
    // for the same key replaces the old listener.
    activity.supportFragmentManager.setFragmentResultListener("RewardedAdDialog", activity) { _, result ->
        if (result.dialogAction() == PositiveAction) preloader.showAd()
        else preloader.deliverResult(NotShownInfo(AdLoadKey.RewardedAd, "Declined"))
    }
    showRewardDialog(activity, activity.getString(R.string.watchAdsToUnlock, numberOfAds), "RewardedAdDialog")
}
