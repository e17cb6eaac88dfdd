/*
 * Places banner ads into empty RelativeLayouts and tracks them per host activity. addBanner
 * registers this manager as lifecycle observer, configuration listener and attach-state listener,
 * records a container, prunes stale ads and loads one. refreshAll repeats the prune and load for
 * every active container when the configuration changes. Ads live per host in adsByHost and are
 * reused when a free view with the same placement and size exists. Containers move to
 * containersByView while their layout is detached and come back on reattach; host destroy drops
 * them and their ads.
 */
package unnamed

import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.core.util.Consumer
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdSize
import java.util.UUID
import java.util.WeakHashMap

class BannerAdManager : DefaultLifecycleObserver, View.OnAttachStateChangeListener {
    /**
     * One shared instance, so the remove-then-add in addBanner finds the same object and the
     * listener is never registered twice.
     */
    private val containerCallback = Consumer<Configuration> { refreshAll() }

    /**
     * Holds containers whose layout left the window, so they can be rebuilt on reattach. Weak keys
     * let a dropped layout release its entry; the host's destroy drops the rest.
     */
    private val containersByView = WeakHashMap<View, BannerContainer>()
    /**
     * Containers whose layout is attached; onViewDetachedFromWindow moves them into
     * containersByView.
     */
    private val containers = mutableSetOf<BannerContainer>()

    /**
     * Each value is replaced with a new set rather than mutated, so a set already being iterated
     * stays unchanged.
     */
    private val adsByHost = WeakHashMap<FragmentActivity, Set<BannerAdWrapper>>()

    /**
     * Treats the layout's first child as the ad view and matches it against the host's ads;
     * returns null for an empty layout or an untracked child.
     */
    private fun findAdCompat(container: BannerContainer): BannerAdWrapper? {
        val views = container.layout.children.toList()
        if (views.isEmpty()) {
            return null
        }
        val view = views.first()
        val ad = adsByHost[container.host]?.find { it.adView == view }
        if (ad != null) {
            return ad
        }

        Logger.error("Failed to find BannerAdCompat")
        return null
    }

    fun addBanner(parent: RelativeLayout, placement: BannerPlacement) {
        val host = findActivity(parent.context)
            ?: return Logger.error("Banner container host activity not found")

        // A non-empty layout would make findAdCompat mistake a foreign first child for the ad.
        if (parent.childCount != 0) {
            return Logger.error("Banner container has to be empty")
        }

        // Registers once per host, while it has no active container, and once per layout, also
        // when a parked layout comes back. onDestroy undoes the registrations.
        if (containers.none { it.host == host }) {
            host.lifecycle.addObserver(this)
            host.removeOnConfigurationChangedListener(containerCallback)
            host.addOnConfigurationChangedListener(containerCallback)
        }

        parent.removeOnAttachStateChangeListener(this)
        parent.addOnAttachStateChangeListener(this)

        // The random suffix keeps ids distinct when one placement is added twice.
        val id = placement.toString() + "_" + UUID.randomUUID()
        val container = BannerContainer(id, parent, host, placement)

        containers.add(container)

        // Destroyed ads leave adsByHost before loadBanner searches it for a reusable view.
        pruneAds()
        loadBanner(container)
    }

    private fun pruneAds() {
        val config = AdsManager.getAdsConfig()

        val items = adsByHost.flatMap { it.value.toList() }

        // Disabled config destroys every ad, empties and resets every active layout, and forgets
        // all hosts.
        if (!config.isEnabled()) {
            items.forEach { it.destroy() }

            // Clear all containers
            for (container in containers) {
                // Reset container parameters
                container.layout.layoutParams = container.layout.layoutParams.also {
                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                container.layout.removeAllViews()
            }
            adsByHost.clear()
            return
        }

        val destroyTasks = items.filter { it.state.shouldDestroy }
            .onEach { it.destroy() }

        val ids = destroyTasks.map { it.id }.toSet()

        // Iterates a snapshot because the loop writes back into adsByHost.
        adsByHost.toMap().forEach { (key, value) ->
            adsByHost[key] = value.filterNot { it.id in ids }.toSet()
        }
    }

    fun refreshAll() {
        pruneAds()
        containers.toList().forEach { loadBanner(it) }
    }

    private fun loadBanner(container: BannerContainer) {
        val config = AdsManager.getAdsConfig()

        if (!config.isEnabled()) {
            return
        }

        val existingAd = findAdCompat(container)

        val host = container.host
        val displayMetrics = host.resources.displayMetrics
        // E.g. 1080 px at density 2.625 gives 411 dp after truncation.
        val availableWidthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()

        val adSize = when (container.placement) {
            BannerPlacement.Adaptive,
            BannerPlacement.Bottom,
            BannerPlacement.Collapsible -> AdSize.getLargeAnchoredAdaptiveBannerAdSize(host, availableWidthDp)
            BannerPlacement.Inline -> AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(host, availableWidthDp)
        }

        // A matching size keeps the current ad. With no existing ad the comparison is against
        // null, so loading continues.
        if (adSize == existingAd?.adSize) return
        // Removing the old view clears its parent, which makes it a candidate for the reuse search
        // below.
        container.layout.removeAllViews()

        // Check if an existing view that no other container shows can be reused with new container
        val reusable = adsByHost[host]?.find {
            // A null parent means the view is not shown in any other container.
            it.placement == container.placement && it.adSize == adSize && !it.state.isDestroyed && it.adView.parent == null
        }
        if (reusable != null) {
            AdLogger.instance.debug("halo_ads_lib", "Attaching existing AdCompat ${reusable.id} with Container ${container.id}")
            attachAdView(container, reusable, adSize)
            return
        }

        // Before adapters are initialized no request is built. The layout then stays empty, so a
        // later refreshAll finds no ad and tries again.
        val adRequest = if (!AdsManager.adaptersInitialized.get()) {
            null
        } else {
            val builder = AdRequestBuilder()
            if (container.placement == BannerPlacement.Collapsible) {
                builder.addNetworkExtras(bundleOf("collapsible" to "top"))
            }
            BannerAdRequest(builder.delegate.build())
        }

        if (adRequest == null) {
            AdLogger.instance.warn("halo_ads_lib", "Not adding banner to Container ${container.id} because ad request is null")
            attachAdView(container, null, adSize)
            return
        }

        val ad = BannerAdWrapper(host, container.placement, adSize, adRequest)
        // Copy-on-write add, matching how pruneAds rebuilds each set.
        adsByHost[host] = adsByHost.getOrDefault(host, emptySet()).toMutableSet().also { it.add(ad) }
        AdLogger.instance.debug("halo_ads_lib", "Attaching new AdCompat ${ad.id} with Container ${container.id}")
        attachAdView(container, ad, adSize)
    }

    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) {
        // The cast holds because addBanner only observes hosts returned by findActivity as
        // FragmentActivity.
        adsByHost[owner as FragmentActivity]?.forEach { it.adView.resume() }
    }

    override fun onPause(owner: LifecycleOwner) {
        adsByHost[owner as FragmentActivity]?.forEach { it.adView.pause() }
    }

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) {
        // Undoes every registration addBanner made for this host, then destroys its ads and
        // forgets its containers.
        owner.lifecycle.removeObserver(this)
        val host = owner as FragmentActivity

        host.removeOnConfigurationChangedListener(containerCallback)
        // remove returns the host's set, so its ads are destroyed and unmapped in one step.
        adsByHost.remove(host)?.forEach { it.destroy() }

        val destroyed = containers.filter { it.host == host }.toSet()
        destroyed.forEach { it.layout.removeOnAttachStateChangeListener(this) }

        containers.removeAll(destroyed)
        // Parked containers of this host go too: each holds its layout and host, so its weak entry
        // would never clear.
        containersByView.values.filter { it.host == host }.forEach {
            it.layout.removeOnAttachStateChangeListener(this)
            containersByView.remove(it.layout)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // addBanner registers only RelativeLayouts as attach listeners.
        if (v !is RelativeLayout) return

        containersByView.remove(v)?.let { container ->
            if (v.childCount == 0) {
                addBanner(container.layout, container.placement)
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (v is ViewGroup) {
            // The ad view loses its parent but stays in adsByHost, so a later load can reuse it.
            v.removeAllViews()
        }

        val removed = containers.filter { it.layout == v }.toSet()

        containersByView.putAll(removed.associateBy { it.layout })
        containers.removeAll(removed)
    }

    companion object {
        @JvmStatic
        fun attachAdView(container: BannerContainer, ad: BannerAdWrapper?, adSize: AdSize) {
            container.layout.gravity = Gravity.CENTER
            container.layout.layoutParams = container.layout.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            ad?.adView?.let { container.layout.addView(it) }
        }
    }
}
