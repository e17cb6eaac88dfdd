package unnamed

import android.widget.RelativeLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.quanoria.android.apps.f1calendarandremainder.R
import java.util.WeakHashMap

/** The ad session of the app: it puts banners in their containers. */
class BannerAdManagerLoader {
    @JvmField
    val bannerController = BannerController()

    /** Keeps the containers it was given, and empties or fills them again when the ads go off or on. */
    inner class BannerController : Cancellable {
        private val containers = WeakHashMap<RelativeLayout, BannerPlacement>()

        /** Loads a banner into the empty [container]; none while the ads are off (premium, or hidden for a while). */
        fun show(container: RelativeLayout, placement: BannerPlacement) {
            containers[container] = placement
            if (!AdsManager.config.isAdsEnabled() || container.childCount != 0) return
            val banner = AdView(container.context).apply {
                setAdSize(AdSize.BANNER)
                setAdUnitId(context.getString(R.string.bannerAdUnitId))
                loadAd(AdRequest.Builder().build())
            }
            container.addView(banner, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
        }

        /** The ads' state changed. */
        override fun cancel() = containers.toList().forEach { (container, placement) ->
            if (AdsManager.config.isAdsEnabled()) show(container, placement) else container.removeAllViews()
        }
    }
}
