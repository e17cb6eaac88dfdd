/*
 * Puts a single banner view in a RelativeLayout container and moves it through loading, retry and
 * removal as the callbacks a, b, h and i come in. No state is stored. currentState reads it from
 * the container's only child and that child's tag. markLoadResult sets the tag to true or false
 * after a load, and refresh clears it to null before a retry. refresh builds the view with
 * buildAdView, sizes the container and passes the view to loadAd, while b releases the view,
 * leaves host.v and calls the detach callback.
 */
package com.quanoria.android.apps.ads.lib.android.banner

import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout

import adrequest.AdRequestResult

import ads.createAdError
import ads.getAdRequest
import ads.getAdsConfig

import androidx.fragment.app.t_2
import androidx.lifecycle.e_2
import androidx.lifecycle.q_2

import banner.BannerAdListener
import banner.BannerDestroyListener
import banner.BannerHolder
import banner.BannerPlacement

import d6.f_2
import d6.g_2
import d6.i_2

import h7.b5_2
import h7.d0_2
import h7.d5_2
import h7.n_2

import j6.p_2
import j6.u1_2

import logging.logError

import v2.e0_2

class BannerHolderImpl(
    private val host: t_2,
    private val adaptive: Boolean,
    private val container: RelativeLayout,
    onDetachCallback: BannerDestroyListener
) : BannerHolder,
    e_2 {
    private val position = BannerPlacement.Bottom
    private val onDetachCallback: (BannerHolder) -> Unit = onDetachCallback
    /**
     * One listener shared by every view that buildAdView creates, built with a reference to this
     * holder.
     */
    private val adListener: BannerAdListener = BannerAdListener(this)

    init {
        // Passes this holder to host.v.a, and b later passes it to host.v.c.
        host.v.a(this)
    }

    override fun a(owner: q_2) {
        currentState().currentAdView?.d()
    }

    /**
     * The view's a is called while it is still in the container, then the holder leaves host.v,
     * and onDetachCallback runs last.
     */
    override fun b(owner: q_2) {
        currentState().currentAdView?.a()
        host.v.c(this)
        onDetachCallback(this)
    }

    override fun c(owner: q_2) {}

    override fun bannerContainer(): RelativeLayout = container

    override fun h(owner: q_2) {
        currentState().currentAdView?.c()
    }

    override fun i(owner: q_2) {
        // Each i callback rechecks the state, so a failed banner is retried and a removed one is
        // rebuilt.
        refresh()
    }

    override fun l(owner: q_2) {}

    /**
     * Обновить состояние.
     */
    override fun refresh() {
        val currentState = currentState()
        if (!getAdsConfig().isAdsEnabled()) {
            currentState.currentAdView?.a()
            // Emptying the container makes currentState return Removed, so enabling ads again
            // rebuilds the banner from scratch.
            container.removeAllViews()
            val lp = container.layoutParams as ViewGroup.LayoutParams
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            container.layoutParams = lp
        } else {
            when (currentState) {
                is BannerState.FailedToLoad -> {
                    // Clearing the tag turns the state back into Loading before the retry, so a
                    // refresh in the meantime starts no second load.
                    currentState.adView.tag = null
                    loadAd(currentState.adView)
                }
                BannerState.Removed -> {
                    container.setGravity(Gravity.CENTER)
                    val adSize = when (position.ordinal) {
                        // inline adaptive size
                        1 -> {
                            val currentDeviceMetrics = f_2.i
                            val screenHeight = d5_2.d(host)
                            if (screenHeight == -1) f_2.j
                            else f_2(-1, 0)
                                .apply {
                                    f = screenHeight
                                    e = true
                                }
                        }
                        // anchored adaptive size
                        0, 2 -> {
                            val currentDeviceMetrics = f_2.i
                            val screenHeight = d5_2.d(host)
                            (if (screenHeight == -1) f_2.j
                            else {
                                // If d5_2.d returns 800 and the width is 411, adHeight is min(90,
                                // 120) = 90. Then 411/320*50 rounds to 64, which lies within
                                // 50..90, so the size is 411 by 64.
                                val adHeight = Math.min(
                                    90,
                                    Math.round(screenHeight * 0.15F),
                                )
                                // The screen's width in dp, e.g. 1080 px at density 2.625 gives 411.
                                val width = host.resources.displayMetrics.let { (it.widthPixels / it.density).toInt() }
                                f_2(
                                    width,
                                    Math.max(Math.min(Math.round(width / 320f * 50f), adHeight), 50),
                                )
                            })
                                .apply { d = true }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val layoutParams = container.getLayoutParams() as ViewGroup.LayoutParams
                    // With adaptive, the container gets the pixel height from adSize.a(host)
                    // before the ad loads; otherwise it wraps its content.
                    layoutParams.height =
                        if (adaptive) adSize.a(host) else ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    container.setLayoutParams(layoutParams)
                    val adView = buildAdView(adSize)
                    // The view is added before loadAd, so currentState already sees it as Loading
                    // when a result is reported.
                    container.addView(adView)
                    loadAd(adView)
                }
                is BannerState.Loaded -> {
                    // nothing to do
                }
                is BannerState.Loading -> {
                    // nothing to do
                }
            }
        }
    }

    private fun buildAdView(adSize: f_2): i_2 {
        // The network ordinal picks the view class, and loadAd casts back to that class, so the
        // network and the request kind must match or the cast throws ClassCastException.
        val adView: i_2 = when (getAdsConfig().adNetwork().ordinal) {
            0 -> g_2(host)
            1 -> e6.b_2(host)
            else -> throw NoWhenBranchMatchedException()
        }
        adView.setAdSize(adSize)
        adView.setAdUnitId(getAdsConfig().bannerAdUnitId())
        adView.setAdListener(adListener)
        return adView
    }

    private fun currentState(): BannerState {
        // The state counts only when the container has exactly one child and that child is an i_2;
        // no children, extra children or another view type all read as Removed.
        val adView = container.takeIf { container.childCount > 0 }
            ?.getChildAt(0)
            ?.takeIf { container.childCount <= 1 } as? i_2
        return when (adView) {
            null -> BannerState.Removed
            else -> {
                // A non-Boolean tag reads as Loading, the same as null.
                when (adView.tag as? Boolean) {
                    true -> BannerState.Loaded(adView)
                    false -> BannerState.FailedToLoad(adView)
                    null -> BannerState.Loading(adView)
                }
            }
        }
    }

    private fun loadAd(adView: i_2) {
        val adRequest = getAdRequest {
            if (position == BannerPlacement.Collapsible) {
                this.a(j0.d_2.a("collapsible" to "top"))
            }
        }
        when (adRequest) {
            is AdRequestResult.AdManager -> {
                val managerAdView = adView as e6.b_2
                val request: d6.e_2 = adRequest.request
                y6.l_2.d("#008 Must be called on the main UI thread.")
                h7.x_2.a(managerAdView.context)
                // When d0_2.f and the n_2 flag both read true, the load runs on b5_2.b as an e0_2
                // task and the method returns early; otherwise request.a goes straight to
                // managerAdView.s.b.
                if (d0_2.f.c() as Boolean) {
                    val flag: n_2 = h7.x_2.l
                    if (p_2.d.c.a(flag) as Boolean) {
                        b5_2.b.execute(e0_2(managerAdView, 2, request))
                        return
                    }
                }
                val internalRequest: u1_2 = request.a
                managerAdView.s.b(internalRequest)
            }
            is AdRequestResult.AdMob -> (adView as g_2).b(adRequest.request)
            else -> markLoadResult(createAdError("adRequest is NULL"))
        }
    }

    /**
     * @param error ошибка или NULL если всё хорошо
     */
    fun markLoadResult(error: d6.a_2?) {
        if (error != null) {
            logError("BannerAd", true, error, null)
        }
        // Writes to whichever view currentState finds now; if the container was emptied in the
        // meantime, the result is dropped.
        currentState().currentAdView?.tag = error == null
    }

    sealed interface BannerState {
        val currentAdView: i_2?
            get() = when (this) {
                is FailedToLoad -> this.adView
                is Loaded -> this.adView
                is Loading -> this.adView
                Removed -> null
            }

        data class Loading(@JvmField val adView: i_2) : BannerState

        data class FailedToLoad(@JvmField val adView: i_2) : BannerState

        data class Loaded(@JvmField val adView: i_2) : BannerState

        data object Removed : BannerState
    }
}
