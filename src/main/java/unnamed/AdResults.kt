/*
 * Declares the ad kinds and the results an ad's showing can report. AdStateEvent and AdShowResult
 * both extend AdResult, so one onResult callback takes either one, and RewardEarned is the show
 * result that counts as a watched ad.
 */
package unnamed

import kotlin.time.Duration

/** The kinds of ad the library shows. */
enum class AdLoadKey { RewardedAd, RewardedInterstitialAd, InterstitialAd, BannerAd, AppOpenAd }

/** How an ad's showing ended: failed, not shown, or watched with its reward earned. */
interface AdResult

interface AdStateEvent : AdResult

interface AdShowResult : AdResult

/** The user watched the rewarded ads to their end. */
object RewardEarned : AdShowResult

/** A feature unlock waiting for its rewarded ads; [onResult] is told how they ended. */
class UnlockRequest(
    val key: String?,
    val numberOfAds: Int,
    val withAskDialog: Boolean,
    val withSuccessDialog: Boolean,
    val onResult: (AdResult) -> Unit,
)

/** What removing the ads offers: nothing, or hiding them for [duration] after [adCount] rewarded ads. */
sealed interface RemoveDescription

object NoDescription : RemoveDescription

/**
 * AdvertViewerImpl builds this only for a removable policy while ads show, for example adCount 2
 * with a duration of 24h.
 */
class TimedDescription(val adCount: Int, val duration: Duration) : RemoveDescription
