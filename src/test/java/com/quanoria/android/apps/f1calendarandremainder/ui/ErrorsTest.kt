/*
 * Tests the load error path and screen logging. startWithoutTheSeason serves a data copy with the
 * current season's file moved away, so the races request fails and MainActivity shows an alert
 * dialog. The tests check that the dialog carries the server's message, that its positive button
 * retries once the file is back, and that its negative button records the error with Crashlytics.
 * Separately, switching tab must log exactly one screen_view, read from the events and params
 * lists the analytics instance keeps.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quanoria.android.apps.AppRule
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.FrontFragmentAdapter

@RunWith(RobolectricTestRunner::class)
class ErrorsTest {
    @get:Rule
    val app = AppRule()

    private val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)

    /** The app starts while the server has no calendar for the season; the error dialog shows. */
    private lateinit var data: File

    private fun startWithoutTheSeason(): Pair<MainActivity, AlertDialog> {
        data = app.serveCopyOfData()
        // Moving the file to the data root under another name makes the season request answer not
        // found, while keeping the file so a test can move it back.
        File(data, "seasons/$year.json").renameTo(File(data, "season.json"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Settles until a dialog exists, since the failure arrives asynchronously after the
        // activity is set up.
        app.settle { ShadowDialog.getLatestDialog() != null }
        return activity to ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun aFailedLoadShowsTheServersMessageAndOkLoadsAgain() {
        val (activity, dialog) = startWithoutTheSeason()
        assertEquals(activity.getString(R.string.failedToLoadDataLong), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // The dialog's message is the server's own text, including the requested path and season.
        assertEquals("Not found: /api/races?season=$year", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // The file goes back before OK is pressed, so the retried request succeeds.
        File(data, "season.json").renameTo(File(data, "seasons/$year.json"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()

        // A non-empty list proves the positive button loaded the season again.
        assertTrue((activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as FrontFragmentAdapter).currentList.isNotEmpty())
    }

    @Test
    fun reportSendsTheError() {
        val (_, dialog) = startWithoutTheSeason()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        app.settle()

        // The last recorded exception must carry the same server message the dialog showed.
        assertEquals("Not found: /api/races?season=$year", FirebaseCrashlytics.getInstance().recorded.last().message)
    }

    @Test
    fun openingATabLogsItsScreenOnce() {
        val analytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        val activity = app.startApp()
        // Clears what startup logged, so only the tab switch is counted.
        analytics.events.clear()
        analytics.params.clear()

        activity.findViewById<com.google.android.material.navigation.NavigationBarView>(R.id.bottomNavBar).selectedItemId = R.id.teamFragment
        app.settle()

        // events and params are parallel lists, so params[i] holds the parameters of events[i].
        val screens = analytics.events.indices.filter { analytics.events[it] == "screen_view" }.map { analytics.params[it].getString("screen_name") }
        // Exactly one entry: a second screen_view for the same tab would fail the test.
        assertEquals(listOf("MTeamView"), screens)
    }
}
