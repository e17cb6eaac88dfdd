/*
 * Tests the upcoming-race widget end to end. It places a widget with the shadow AppWidgetManager,
 * sends the update broadcast a host would send, and compares the shown race and session names with
 * those computed from the stub server's season files. It then drives the widget manager to a
 * moment just after the first upcoming session and checks that the widget moves on to the next
 * one. Finally it checks that tapping the widget root starts an activity carrying the widget
 * extra.
 */
package com.quanoria.android.apps.f1calendarandremainder

import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.quanoria.android.apps.AppRule
import com.quanoria.android.apps.f1calendarandremainder.model.widget.UpcomingRaceBasicWidgetProvider
import java.io.File
import java.time.Instant
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.UpcomingRaceWidgetManagerImpl

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    @get:Rule
    val app = AppRule()

    private val context = ApplicationProvider.getApplicationContext<App>()

    /** The sessions of grand prix that are on, in the server's files, in time order: grand prix to session. */
    private fun sessions() = File("stubs/server/data/seasons").listFiles()!!.sorted().flatMap { file ->
        val races = JSONObject(file.readText()).getJSONArray("races")
        (0 until races.length()).map { races.getJSONObject(it) }.filter { it.getString("status") == "active" }.flatMap { race ->
            val sessions = race.getJSONArray("sessions")
            (0 until sessions.length()).map { sessions.getJSONObject(it) }
                .map { Triple(race.getString("name"), it.getString("name"), Instant.parse(it.getString("start"))) }
        }
    }

    @OptIn(kotlin.time.ExperimentalTime::class)
    @Test
    fun theWidgetShowsTheNextSessionThenTheFollowingOneAndOpensTheApp() {
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val id = widgets.createWidget(UpcomingRaceBasicWidgetProvider::class.java, R.layout.widget_upcoming_race)
        // The host asks the placed widget to update.
        context.sendBroadcast(
            android.content.Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(context, UpcomingRaceBasicWidgetProvider::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        )
        app.settle()

        // The test needs at least two sessions after the current time, or indexing upcoming[1]
        // fails.
        val upcoming = sessions().filter { it.third.isAfter(Instant.now()) }
        val shown = widgets.getViewFor(id)
        assertEquals(upcoming[0].first, shown.findViewById<TextView>(R.id.widgetRaceTextView).text.toString())
        assertEquals(upcoming[0].second, shown.findViewById<TextView>(R.id.widgetSessionTextView).text.toString())

        // Cast to the concrete manager to reach applyUpdate, which takes a kotlin.time.Instant;
        // that type is why the test opts in to ExperimentalTime.
        val manager = context.generatedComponent().upcomingRaceWidgetManagerProvider.get() as UpcomingRaceWidgetManagerImpl
        // One second (1000 ms) after the first upcoming start, e.g. 14:00:00 becomes 14:00:01, so
        // that session counts as begun and the following one should show.
        manager.applyUpdate(kotlin.time.Instant.fromEpochMilliseconds(upcoming[0].third.toEpochMilli() + 1000))
        app.settle()
        // Only the session line is checked here, since the following session may belong to the
        // same grand prix.
        assertEquals(upcoming[1].second, widgets.getViewFor(id).findViewById<TextView>(R.id.widgetSessionTextView).text.toString())

        widgets.getViewFor(id).findViewById<android.view.View>(R.id.widgetRoot).performClick()
        // nextStartedActivity is the intent the click launched, and it must carry the widget
        // extra.
        assertTrue(shadowOf(context).nextStartedActivity.hasExtra("widget"))
    }
}
