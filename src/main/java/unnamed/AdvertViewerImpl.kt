package unnamed

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.ump.UserMessagingPlatform
import com.quanoria.android.apps.base.ui.lib.android.util.showErrorMessage
import com.quanoria.android.apps.f1calendarandremainder.App
import com.quanoria.android.apps.f1calendarandremainder.R

/** The ads shown to the user: hiding them for a while by watching rewarded ads, and the consent form. */
class AdvertViewerImpl(private val premiumManager: PremiumManager) : AdvertViewer {
    override fun getRemoveDescription(policy: AdPolicy): String? {
        val config = AdsManager.current().config
        if (policy !is RemovableAdPolicy || !config.isAdsEnabled()) return null
        return App.instance.getString(R.string.watchAdAndRemoveAdsForNHours2, config.adsToHideAds, config.hideAdsDuration.inWholeHours.toInt())
    }

    override fun askBuy(fragment: Fragment) {
        val message = getRemoveDescription(RemovableAdPolicy(AdsManager.config.removeAdsProduct, AdsManager.config.removeAdsSubscription)) ?: return
        fragment.childFragmentManager.setFragmentResultListener(REMOVE_ADS_DIALOG, fragment) { _, result ->
            if (BundleCompat.getParcelable(result, "baseDialogAction", DialogAction::class.java) == PositiveAction) {
                watchAds(fragment.requireActivity(), AdsManager.config.adsToHideAds)
            }
        }
        RewardDialogFragment().apply { arguments = bundleOf("message" to message) }
            .showDialog(fragment.childFragmentManager, fragment, REMOVE_ADS_DIALOG)
    }

    /** Shows [count] rewarded ads one after another; once the user has earned every reward, the ads are hidden. */
    private fun watchAds(activity: FragmentActivity, count: Int) {
        RewardedAd.load(activity, AdsManager.config.rewardedAdUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) = ad.show(activity) {
                if (count > 1) watchAds(activity, count - 1) else hideAds(activity)
            }
        })
    }

    private fun hideAds(activity: FragmentActivity) {
        AdsManager.config.hideAds()
        premiumManager.notifyListeners()
        val hours = AdsManager.config.hideAdsDuration.inWholeHours.toInt()
        RewardDialogFragment().apply { arguments = bundleOf("message" to activity.getString(R.string.adsHiddenForNHours, hours)) }
            .showDialog(activity.supportFragmentManager, activity, "RemoveAdsRewardedSuccessDialog")
    }

    override fun renewPrivacy(fragment: Fragment) {
        UserMessagingPlatform.showPrivacyOptionsForm(fragment.requireActivity()) { error ->
            error?.let { fragment.showErrorMessage(it.message) }
        }
    }

    private companion object {
        const val REMOVE_ADS_DIALOG = "RemoveAdsAskDialog"
    }
}
