/*
 * Starts FullscreenActivity from an intent and checks what it hosts. With a fragment class and an
 * argument bundle in the extras, it shows that fragment in its container, and the close button
 * finishes the activity. With no extras, it shows a toast and finishes. Each test runs the
 * activity through create, start and resume with setup() before reading its views.
 */
package com.quanoria.android.apps.base.ui.lib.android

import android.content.Intent
import androidx.core.os.bundleOf
import com.quanoria.android.apps.AppRule
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity
import com.quanoria.android.apps.f1calendarandremainder.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FullscreenActivityTest {
    @get:Rule
    val app = AppRule()

    /**
     * An empty fragment class whose only role is to be named in the extra, so the test can check
     * by type that the activity instantiated the class it was given.
     */
    class ShownFragment : Fragment()

    @Test
    fun showsTheFragmentNamedInItsExtrasWithItsArguments() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FullscreenActivity::class.java)
            .putExtra("fragmentClass", ShownFragment::class.java)
            .putExtra("arguments", bundleOf("season" to 2025))
        val activity = Robolectric.buildActivity(FullscreenActivity::class.java, intent).setup().get()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)
        assertTrue(fragment is ShownFragment)
        // The activity must pass the bundle through as the fragment's arguments; here the value
        // 2025 must come back under the same key.
        assertEquals(2025, fragment!!.requireArguments().getInt("season"))

        activity.findViewById<android.view.View>(R.id.closeButton).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutExtrasToastsAndFinishes() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FullscreenActivity::class.java)
        val activity = Robolectric.buildActivity(FullscreenActivity::class.java, intent).setup().get()
        // Runs the main looper's queued tasks first, so anything the activity posted to the main
        // thread has happened before the toast and finishing state are read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals("Intent.extras is null", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
