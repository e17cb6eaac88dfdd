/*
 * Applies an orientation mode to one activity after a 200 ms delay, with one manager per activity.
 * of creates the manager through the shared registry, and the constructor attaches it as a
 * lifecycle observer. onDestroy cancels the pending job, drops the registry entry and detaches.
 * Each updateOrientation cancels the previous job, so only the last mode requested within the
 * delay takes effect.
 */
package com.quanoria.android.apps.base.ui.lib.android.fragment

import android.content.pm.ActivityInfo
import android.content.res.Configuration

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import orientation.OrientationMode

internal class OrientationManagerImpl(private val host: FragmentActivity) :
    DefaultLifecycleObserver {
    /**
     * Holds the pending delayed request; each updateOrientation replaces it.
     */
    var orientationJob: Job? = null
    
    init {
        host.lifecycle.addObserver(this)
    }
    
    override fun onCreate(owner: LifecycleOwner) {}
    
    override fun onDestroy(owner: LifecycleOwner) {
        // This stops a pending delayed request from setting requestedOrientation after onDestroy.
        orientationJob?.cancel()
        registry.remove(host)
        host.lifecycle.removeObserver(this)
    }
    
    override fun onStart(owner: LifecycleOwner) {}
    
    override fun onResume(owner: LifecycleOwner) {}
    
    override fun onPause(owner: LifecycleOwner) {}
    
    override fun onStop(owner: LifecycleOwner) {}
    
    fun updateOrientation(orientationMode: OrientationMode) {
        // For example, if Portrait and then Landscape are requested 100 ms apart, the Portrait job
        // is cancelled during its delay and only Landscape is set.
        orientationJob?.cancel()
        orientationJob = host.lifecycleScope
            .launch {
                // The job runs in the host's lifecycleScope, so destroying the host also cancels
                // it while it waits here.
                delay(200.milliseconds)
                val requestedOrientation = when (orientationMode) {
                    OrientationMode.Unspecified -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    OrientationMode.Portrait -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    OrientationMode.Landscape -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    // portrait on phones, free on large screens
                    OrientationMode.PortraitOnPhone -> {
                        // The mask keeps only the size bits of screenLayout; LARGE and XLARGE pass
                        // the >= test, while SMALL and NORMAL do not.
                        val isLargeScreen = (host.resources.configuration.screenLayout and
                            Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
                        if (isLargeScreen) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    // landscape on phones, free on large screens
                    OrientationMode.LandscapeOnPhone -> {
                        val isLargeScreen = (host.resources.configuration.screenLayout and
                            Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
                        if (isLargeScreen) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }
                host.requestedOrientation = requestedOrientation
            }
    }
    
    companion object {
        /**
         * The map is shared by all instances and keyed by host; onDestroy removes its host so the map
         * stops referencing it.
         */
        val registry = mutableMapOf<FragmentActivity, OrientationManagerImpl>()

        /** The host's orientation manager, made when a screen of the host first asks. */
        fun of(host: FragmentActivity) = registry.getOrPut(host) { OrientationManagerImpl(host) }
    }
}
