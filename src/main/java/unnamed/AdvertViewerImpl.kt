/*
 * Shows the app's ads on whichever screen AdsManager reports in front at the time of each call,
 * and checks the config's isAdsEnabled before each one. Interstitials are paced by a per-key call
 * count held in memory. Unlock results become a yes or no, and a reward is recorded in the unlock
 * store. Hiding the ads first registers a listener for the ask dialog's answer and then shows that
 * dialog. If the user accepts, it runs the rewarded ads, stores the hidden-until time and notifies
 * the premium listeners.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.UserMessagingPlatform
import com.quanoria.android.apps.ads.lib.android.main.hideAdsForDurationIfNeeded
import com.quanoria.android.apps.ads.lib.android.main.removeDescription
import com.quanoria.android.apps.base.ui.lib.android.util.showErrorMessage
import com.quanoria.android.apps.f1calendarandremainder.R
import kotlinx.coroutines.launch

/**
 * The ads shown to the user: interstitials, feature unlocks and hiding the ads for a while by
 * watching rewarded ads, and the consent form.
 */
class AdvertViewerImpl(private val premiumManager: PremiumManager, context: Context) : AdvertViewer {
    val rewardedAdPreloader = AdPreloader(FeatureUnlockStore(context))

    /**
     * Counts calls per key, including the null key, for this object's life only. Counts also grow
     * on calls that show nothing.
     */
    private val interstitialCalls = mutableMapOf<String?, Int>()

    override fun getRemoveDescription(policy: AdPolicy): String? {
        val config = AdsManager.getConfig()
        // Only a removable policy while ads show gets a TimedDescription, for example 2 ads and
        // 24h. Every other case gets NoDescription.
        return (if (policy is RemovableAdPolicy && config.isAdsEnabled()) TimedDescription(config.adsToHideAds, config.hideAdsDuration) else NoDescription)
            .removeDescription
    }

    override fun askBuy(fragment: Fragment) {
        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        fragment.lifecycleScope.launch { hideAdsForDurationIfNeeded() }
    }

    override fun renewPrivacy(fragment: Fragment) {
        // A null error means the form closed normally. Otherwise the error's message is shown on
        // the fragment.
        UserMessagingPlatform.showPrivacyOptionsForm(fragment.requireActivity()) { error ->
            error?.let { fragment.showErrorMessage(it.message) }
        }
    }

    /** Each [numberOfCalls]-th call under [key] (every call when not given) shows an interstitial while ads are on; then [onDone]. */
    fun showInterstitialAd(key: String?, numberOfCalls: Int?, onDone: () -> Unit) {
        val calls = (interstitialCalls[key] ?: 0) + 1
        interstitialCalls[key] = calls
        val activity = AdsManager.getCurrentActivity()
        // With numberOfCalls 3, the first and second calls return onDone at once and the third
        // loads an ad. With null, every count modulo 1 is 0, so every call loads one.
        if (activity == null || !AdsManager.getConfig().isAdsEnabled() || calls % (numberOfCalls ?: 1) != 0) return onDone()
        InterstitialAd.load(activity, AdsManager.getConfig().interstitialAdUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    // onDone runs only when the shown ad is dismissed.
                    override fun onAdDismissedFullScreenContent() = onDone()
                })
                ad.show(activity)
            }
        })
    }

    /** A rewarded unlock's outcome: the feature is unlocked by the reward, or already was, or ads are off. */
    fun onUnlockResult(key: String?, result: AdResult, onUnlocked: (Boolean) -> Unit) {
        val store = rewardedAdPreloader.unlockStore
        // The feature is unlocked before onUnlocked runs, so the callback already sees the stored
        // unlock.
        if (result == RewardEarned) store.unlock(key)
        // A not-shown result counts as unlocked when ads are off or the key was unlocked before.
        // For example, a not-shown result with ads on and no stored unlock gives false.
        onUnlocked(result == RewardEarned || (result is NotShownInfo && (!AdsManager.getConfig().isAdsEnabled() || store.isUnlocked(key))))
    }

    /** Offers to hide the ads for a while by watching rewarded ads; [onDone] tells whether they are hidden. */
    fun hideAdsForDuration(withSuccessDialog: Boolean, onDone: (Boolean) -> Unit) {
        val config = AdsManager.getConfig()
        val activity = AdsManager.getCurrentActivity()
        val offer = getRemoveDescription(RemovableAdPolicy(config.removeAdsProduct, config.removeAdsSubscription))
        // With no screen in front or no offer, it ends at once with false and shows nothing.
        if (activity == null || offer == null) return onDone(false)
        // Registered before the dialog is shown and tied to the activity's lifecycle.
        // FragmentManager keeps one listener per key, so a later call replaces this one.
        activity.supportFragmentManager.setFragmentResultListener(REMOVE_ADS_DIALOG, activity) { _, result ->
            if (result.dialogAction() != PositiveAction) return@setFragmentResultListener onDone(false)
            // Hiding the ads, notifying listeners and the success dialog all happen only after
            // watchRewardedAds calls this block.
            watchRewardedAds(activity, config.adsToHideAds) {
                config.hideAds()
                // Listeners are told after hideAds has stored the new time, so anything that
                // checks isAdsEnabled then sees ads as off.
                premiumManager.notifyListeners()
                if (withSuccessDialog) {
                    // Truncated to whole hours; for example, a duration of 24h puts 24 in the
                    // message.
                    val hours = config.hideAdsDuration.inWholeHours.toInt()
                    showRewardDialog(activity, activity.getString(R.string.adsHiddenForNHours, hours), "RemoveAdsRewardedSuccessDialog")
                }
                onDone(true)
            }
        }
        showRewardDialog(activity, offer, REMOVE_ADS_DIALOG)
    }

    private companion object {
        const val REMOVE_ADS_DIALOG = "RemoveAdsAskDialog"
    }
}
