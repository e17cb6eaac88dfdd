/*
 * Tests the lifecycle manager's app-start hooks. Listeners added with a priority run when an
 * activity starts, highest priority first, and each records its name in ran. A hook that returns
 * AppStartSuspended stops the hooks after it and runs its own block. An activity registered in
 * activityRegistry is started again without any hook running. Each test idles the main looper
 * after building the activity and only then asserts.
 */
package com.quanoria.android.apps.lifecycle.manager.lib.android

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.quanoria.android.apps.AppRule
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.AppStartPriority.Priority
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.AppStartResult.AppStartCompleted
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.AppStartResult.AppStartSuspended
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LifecycleManagerTest {
    @get:Rule
    val app = AppRule()

    /**
     * Names in the order the hooks ran; every hook a test adds appends to this list.
     */
    private val ran = mutableListOf<String>()

    /**
     * Builds a listener that appends name and returns result. The default result is
     * AppStartCompleted, so the next hook still runs.
     */
    private fun hook(name: String, result: LifecycleManager.AppStartResult = AppStartCompleted) =
        LifecycleManager.OnAppStartListener { ran += name; result }

    @Test
    fun tracksTheStartedActivityAndRunsAppStartHooksByPriority() {
        val manager = checkNotNull(LifecycleManagerImpl.instance)
        // appId must equal the application's package id.
        assertEquals("com.quanoria.android.apps.f1calendarandremainder", manager.appId)
        // The hooks are added as low, high, middle, and they must run as high 0.9, middle 0.5, low
        // 0.1.
        manager.addAppStartListener(hook("low"), Priority(0.1))
        manager.addAppStartListener(hook("high"), Priority(0.9))
        manager.addAppStartListener(hook("middle"), Priority(0.5))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(activity, manager.currentActivity)
        assertEquals(listOf("high", "middle", "low"), ran)
    }

    @Test
    fun aSuspendedStartSkipsTheRestAndARegisteredScreenHoldsTheStartOff() {
        val manager = checkNotNull(LifecycleManagerImpl.instance)
        // The suspended result of first carries a block that appends "block". second, at priority
        // 0.0, never runs, so ran must end as first, block.
        manager.addAppStartListener(hook("first", AppStartSuspended { ran += "block" }), Priority(1.0))
        manager.addAppStartListener(hook("second"), Priority(0.0))

        val first = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first", "block"), ran)

        first.pause().stop()
        ran.clear()
        // After the stop, the activity is registered and started again, and this time no hook may
        // run, not even first.
        manager.activityRegistry.register(first.get())
        first.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), ran)
    }
}
