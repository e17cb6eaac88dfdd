/*
 * Prepares and shows the ads-tracking flow, logging success or failure only when the policy flag
 * was unset beforehand, then clears that flag if set.
 */
package unnamed

import androidx.fragment.app.p

internal suspend fun showAdsTracking(activity: p, policy: AdPolicy) {
    AdsHelper.prepare(activity)
    val ad = !policy.isFlagSet()
    val result = AdsHelper.show(activity)
    if (result.isSuccess && ad) {
        AnalyticsTracker.instance.logEvent("ShowAdsTracking", AnalyticsParams.EMPTY)
    }

    if (result.exceptionOrNull() != null && ad) {
        AnalyticsTracker.instance.logEvent("FailedShowAdsTracking", AnalyticsParams.EMPTY)
    }

    if (policy.isFlagSet()) {
        policy.clearFlag()
    }
}
