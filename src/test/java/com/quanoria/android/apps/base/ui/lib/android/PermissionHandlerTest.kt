/*
 * Checks that BaseFragmentPermissionHandler asks the system for a permission and turns the answer
 * into a Boolean. A fragment on a bare FragmentActivity starts the suspending request in its
 * lifecycle scope. The test checks that the request went out and that no answer exists yet. It
 * then feeds a granted or denied result back through the activity, runs the main looper and reads
 * the answer the coroutine stored. The result can only be delivered after the request was
 * recorded, because its request code comes from that record.
 */
package com.quanoria.android.apps.base.ui.lib.android

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quanoria.android.apps.AppRule
import com.quanoria.android.apps.base.ui.lib.android.permission.BaseFragmentPermissionHandler
import com.quanoria.android.apps.base.ui.lib.android.permission.PermissionHandler
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionHandlerTest {
    @get:Rule
    val app = AppRule()

    class AskingFragment : Fragment() {
        // Built in onCreate because it is given the fragment itself, so ask() may only run once
        // the fragment has been created.
        lateinit var handler: BaseFragmentPermissionHandler
        // Stays null until requestPermissions() returns, so null means the coroutine is still
        // suspended waiting for the system's answer.
        var answer: Boolean? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            handler = BaseFragmentPermissionHandler(
                this,
                PermissionHandler.Request(listOf(Manifest.permission.POST_NOTIFICATIONS), "Reminders need notifications")
            )
        }

        fun ask() {
            lifecycleScope.launch { answer = handler.requestPermissions() }
            // Idling the main looper runs the launched coroutine up to its suspension point, so
            // the permission request has been issued by the time ask() returns.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun askAndAnswer(grant: Boolean): Boolean? {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AskingFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "asking").commitNow()

        fragment.ask()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Null here proves the request suspends until a result arrives instead of answering at
        // once.
        assertNull(fragment.answer)

        // For a grant, the application's permission state changes too, so a handler that checks
        // the permission again after the callback finds it held.
        if (grant) shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Delivers the result through the activity with the recorded request code and permission
        // array, one result per requested permission, as the system would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.answer
    }

    @Test
    fun asksAndAnswersGranted() {
        assertEquals(true, askAndAnswer(grant = true))
    }

    @Test
    fun asksAndAnswersDenied() {
        assertEquals(false, askAndAnswer(grant = false))
    }
}
