/*
 * Reads the ad unit ids, product ids and hiding rules from the app's resources once, when the
 * object is built. It decides whether ads show by combining the billing state with a hidden-until
 * time kept in shared preferences. hideAds writes that time and isAdsEnabled reads it, so both
 * must use the ADS_HIDDEN_UNTIL key.
 */
package unnamed

import android.content.Context
import com.quanoria.android.apps.f1calendarandremainder.R
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

/** The ads' settings: the products that remove them, and hiding them for a while by watching rewarded ads. */
class AdsConfig(context: Context, private val billing: BillingManager) {
    /**
     * Holds only the hidden-until time. A missing value reads as 0, so ads show until hideAds runs
     * for the first time.
     */
    private val preferences = context.getSharedPreferences("ads-lib-android", Context.MODE_PRIVATE)
    val removeAdsProduct: String = context.getString(R.string.removeAdsProduct)
    val removeAdsSubscription: String = context.getString(R.string.removeAdsSubscription)
    val rewardedAdUnitId: String = context.getString(R.string.rewardedAdUnitId)
    val interstitialAdUnitId: String = context.getString(R.string.interstitialAdUnitId)
    val appOpenAdUnitId: String = context.getString(R.string.appOpenAdUnitId)

    @JvmField
    val ids = AdIds(context.getString(R.string.bannerAdUnitId))

    /** How many rewarded ads hide the ads, and for how long. */
    val adsToHideAds: Int = context.resources.getInteger(R.integer.adsToHideAds)
    /**
     * The resource holds whole hours. For example, 24 becomes 24h, which hideAds adds as
     * 86,400,000 ms.
     */
    val hideAdsDuration: Duration = context.resources.getInteger(R.integer.hideAdsHours).hours

    /** Ads show unless the user has premium or has hidden them until a time still to come. */
    fun isAdsEnabled() = !billing.isPremium() && System.currentTimeMillis() >= preferences.getLong(ADS_HIDDEN_UNTIL, 0)

    fun isEnabled() = isAdsEnabled()

    /**
     * Sets hidden-until to now plus the duration, so a second call starts the period again from
     * now instead of adding to it. apply writes to disk in the background, but the in-memory value
     * that isAdsEnabled reads changes at once.
     */
    fun hideAds() = preferences.edit().putLong(ADS_HIDDEN_UNTIL, System.currentTimeMillis() + hideAdsDuration.inWholeMilliseconds).apply()

    companion object {
        private const val ADS_HIDDEN_UNTIL = "adsHiddenUntil"

        /** A debuggable build shows test ads. */
        @JvmStatic
        fun isTestMode(): Boolean = checkNotNull(AdsApplication.instance).debuggable
    }
}

/** The ad units of the app's ads. */
class AdIds(@JvmField val bannerId: String)
