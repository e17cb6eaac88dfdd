/*
 * Declares the lifecycle library's contract: app version and id, a lifecycle owner, duration
 * preferences, and the listener types run at activity creation and at app start. An app-start hook
 * suspends and returns one of three results. That result decides whether the start goes on, stops,
 * or hands over to a block.
 */
package com.quanoria.android.apps.lifecycle.manager.lib.android

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlin.time.Duration

/**
 * The process-wide lifecycle manager: app version and id, and the app-start hooks that run each
 * time the app comes to the foreground.
 */
interface LifecycleManager {
    val versionCode: Long
    val versionName: String?
    val debuggable: Boolean
    val appId: String
    val lifecycle: LifecycleOwner

    /**
     * The parameters match LifecyclePreference's constructor. createAs is a DurationUnit ordinal,
     * null meaning milliseconds, and initialValue is written only when the key is absent.
     */
    fun createPreference(
        key: String,
        initialValue: Duration?,
        createAs: Int?,
        defaultValue: Duration?,
        keepInMemory: Boolean,
    ): LifecyclePreference

    fun interface ActivityListener {
        fun onActivityCreated(activity: FragmentActivity)
    }

    /** Higher values run first; a hook's priority lies in 0..1. */
    sealed class AppStartPriority(val value: Double) {
        class Priority(value: Double) : AppStartPriority(value)
    }

    sealed interface AppStartResult {
        /** Stops this app start; the job is cancelled. */
        class AppStartCancelled(val job: Job) : AppStartResult

        /** Continues with the next hook. */
        object AppStartCompleted : AppStartResult

        /** Runs the block and skips the remaining hooks. */
        class AppStartSuspended(val block: suspend () -> Unit) : AppStartResult
    }

    fun interface OnAppStartListener {
        suspend fun start(activity: FragmentActivity): AppStartResult
    }
}
