/*
 * Holds one banner controller for the session. AdsManager refreshes that controller's banners when
 * the ads SDK finishes starting.
 */
package unnamed

import android.widget.RelativeLayout

/** The ad session of the app: its banners, kept by the ads library's BannerAdManager. */
class BannerAdManagerLoader {
    @JvmField
    val bannerController = BannerController()

    /** Puts banners in their containers, and empties or fills them again when the ads go off or on. */
    inner class BannerController : Cancellable {
        // Each controller owns its own BannerAdManager for as long as the controller lives.
        private val banners = BannerAdManager()

        fun show(container: RelativeLayout, placement: BannerPlacement) = banners.addBanner(container, placement)

        /** The ads' state changed. */
        override fun cancel() = banners.refreshAll()
    }
}
