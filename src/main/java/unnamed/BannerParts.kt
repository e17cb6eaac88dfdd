/*
 * Declares the pieces a banner passes through: the container it shows in, the request that loads
 * it, the listener that reports the load back to its wrapper, and the state that tells whether it
 * may still be shown. A failed load is wrapped in AdLoadException, so the wrapper gets a single
 * Throwable-or-null result.
 */
package unnamed

import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/** A layout that shows the banners of one [placement] in [host]. */
class BannerContainer(val id: String, val layout: RelativeLayout, val host: FragmentActivity, val placement: BannerPlacement)

/** A banner's request: AdMob's, or Ad Manager's. */
sealed class AdRequestBase

class StandardAdRequest(@JvmField val request: AdRequest) : AdRequestBase()

class AdManagerRequest(@JvmField val request: AdManagerAdRequest) : AdRequestBase()

typealias BannerAdRequest = StandardAdRequest

/** Builds an AdMob request; extras go to AdMob's adapter. */
class AdRequestBuilder {
    val delegate = AdRequest.Builder()

    /**
     * Extras are attached to AdMob's adapter class only, so other networks don't receive them.
     */
    fun addNetworkExtras(extras: Bundle) = delegate.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
}

/**
 * The message is copied from the SDK's error, and the whole error stays reachable through error.
 */
class AdLoadException(val error: LoadAdError) : Exception(error.message)

/** Hands a banner's load results to its wrapper. */
class BannerAdListener(private val wrapper: BannerAdWrapper) : AdListener() {
    override fun onAdLoaded() = BannerAdWrapper.onLoadResult(wrapper, null)

    override fun onAdFailedToLoad(error: LoadAdError) = BannerAdWrapper.onLoadResult(wrapper, AdLoadException(error))
}

/** Where a banner is: shown in a layout, or waiting for one; a banner that waited too long after a failure is replaced. */
sealed class BannerState(val shouldDestroy: Boolean, val isDestroyed: Boolean)

/**
 * An attached banner is never marked to be destroyed.
 */
class AttachedState(val parent: ViewGroup) : BannerState(false, false)

/**
 * Both flags follow expired, so an expired pending banner is both to be destroyed and counted as
 * destroyed.
 */
class PendingState(val expired: Boolean) : BannerState(expired, expired)
