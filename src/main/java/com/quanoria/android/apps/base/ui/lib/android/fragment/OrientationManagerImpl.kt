package com.quanoria.android.apps.base.ui.lib.android.fragment

import android.content.pm.ActivityInfo
import android.content.res.Configuration

import androidx.fragment.app.t_2
import androidx.lifecycle.e_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.q_2

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import orientation.OrientationMode

internal class OrientationManagerImpl(private val host: t_2) :
    e_2 {
    var orientationJob: Job? = null
    
    init {
        host.v.a(this)
    }
    
    override fun a(owner: q_2) {}
    
    override fun b(owner: q_2) {
        // This stops a pending delayed request from setting requestedOrientation after b.
        orientationJob?.cancel()
        registry.remove(host)
        host.v.c(this)
    }
    
    override fun c(owner: q_2) {}
    
    override fun h(owner: q_2) {}
    
    override fun i(owner: q_2) {}
    
    override fun l(owner: q_2) {}
    
    fun updateOrientation(orientationMode: OrientationMode) {
        // Cancelling the previous job before launching means only the last call made within the
        // 200 ms delay takes effect.
        orientationJob?.cancel()
        orientationJob = host.lifecycleScope
            .launch {
                delay(200.milliseconds)
                // Branches follow OrientationMode declaration order, so reordering its entries
                // changes the orientation applied.
                val requestedOrientation = when (orientationMode.ordinal) {
                    0 -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    1 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    2 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    // portrait on phones, free on large screens
                    3 -> {
                        // SIZE_MASK keeps only the size bits, so both LARGE and XLARGE count as
                        // large screens.
                        val isLargeScreen = (host.resources.configuration.screenLayout and
                            Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
                        if (isLargeScreen) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    // landscape on phones, free on large screens
                    4 -> {
                        val isLargeScreen = (host.resources.configuration.screenLayout and
                            Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
                        if (isLargeScreen) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                host.requestedOrientation = requestedOrientation
            }
    }
    
    companion object {
        /**
         * The map is shared by all instances and keyed by host; b removes its host so the map
         * stops referencing it.
         */
        val registry = mutableMapOf<t_2, Int?>()
    }
}
