/*
 * Tests the races tab of the main screen against the stub server: the first list shown, the
 * orientation rules, the countdown, the past-races toggle, recovery from a stopped server and
 * switching season. Expected lists come from served, which reads the same season files and splits
 * each season's grand prix into past and upcoming by the clock. listed reads the names the list
 * adapter currently holds, so the two compare directly.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.AppRule
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity
import java.io.File
import java.time.Instant
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import unnamed.FrontFragmentAdapter

@RunWith(RobolectricTestRunner::class)
class RacesTabTest {
    @get:Rule
    val app = AppRule()

    /** The names of the season's grand prix in the server's file, past or still to come. */
    private fun served(season: Int, past: Boolean): List<String> {
        val races = JSONObject(File("stubs/server/data/seasons/$season.json").readText()).getJSONArray("races")
        return (0 until races.length()).map { races.getJSONObject(it) }.filter { race ->
            val sessions = race.getJSONArray("sessions")
            // The last entry in sessions decides: a grand prix counts as past only once that final
            // session has started. A grand prix whose first practice is over but whose last
            // session is still ahead stays among the upcoming ones.
            val lastStart = Instant.parse(sessions.getJSONObject(sessions.length() - 1).getString("start"))
            lastStart.isBefore(Instant.now()) == past
        }.map { it.getString("name") }
    }

    private fun start() = app.startApp()

    /**
     * Maps the adapter's current rows to their names.
     */
    private fun MainActivity.listed() =
        (findViewById<RecyclerView>(R.id.recyclerView).adapter as FrontFragmentAdapter).currentList.map { it.name }

    private val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)

    @Test
    fun startsOnTheRacesTabWithTheSeasonsGrandPrixFromTheServer() {
        val activity = start()

        assertEquals("Races", activity.supportActionBar?.title)
        assertEquals(served(year, past = false), activity.listed())
        val tabs = activity.findViewById<com.google.android.material.navigation.NavigationBarView>(R.id.bottomNavBar).menu
        assertEquals(listOf("Races", "Teams", "Drivers", "News", "Settings"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        // The banner counts as shown when bannerContainer holds exactly one child.
        assertEquals(1, activity.findViewById<android.view.ViewGroup>(R.id.bannerContainer).childCount)
    }

    @Test
    fun theRacesTabIsPortraitOnAPhoneAndSettingsTurnsWithIt() {
        val activity = start()
        // The races tab locks the phone to portrait, and moving to settings must set the requested
        // orientation back to unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)

        activity.findViewById<com.google.android.material.navigation.NavigationBarView>(R.id.bottomNavBar).selectedItemId = R.id.settingsFragment
        app.settle()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
    }

    @Test
    fun theCountdownFollowsTheNextChosenSessionOfARaceThatIsOn() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // Only qualifying is left chosen. commit writes synchronously, so the activity started
        // below already reads this choice.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putStringSet(context.getString(R.string.settingsSelectedSessions), setOf("qualifying")).commit()
        val races = JSONObject(File("stubs/server/data/seasons/$year.json").readText()).getJSONArray("races")
        // The expected title is taken from the first grand prix with status "active" that still
        // has a qualifying session ahead: its grand prix name, a middle dot, then the session
        // name. When no grand prix matches, next is null and the countdown must show the
        // no-upcoming-session text.
        val next = (0 until races.length()).map { races.getJSONObject(it) }.filter { it.getString("status") == "active" }
            .firstNotNullOfOrNull { race ->
                val sessions = race.getJSONArray("sessions")
                (0 until sessions.length()).map { sessions.getJSONObject(it) }
                    .firstOrNull { it.getString("id") == "qualifying" && Instant.parse(it.getString("start")).isAfter(Instant.now()) }
                    ?.let { race.getString("name") + " · " + it.getString("name") }
            }

        val activity = start()

        assertEquals(next ?: activity.getString(R.string.noUpcomingSession),
            activity.findViewById<TextView>(R.id.countdownTitleTextView).text.toString())
    }

    @Test
    fun pastShowsThePastRacesAndIsRemembered() {
        // Ticking past on one activity must carry over to the next start, which lists the past
        // grand prix with the toggle still checked.
        start().findViewById<View>(R.id.toggleButtonPastRaces).performClick()
        app.settle()

        val again = start()
        assertEquals(served(year, past = true), again.listed())
        assertTrue(again.findViewById<com.google.android.material.button.MaterialButton>(R.id.toggleButtonPastRaces).isChecked)
    }

    @Test
    fun aServerThatIsDownShowsTheErrorViewWhoseTapReloads() {
        // Stopping the server before the app starts makes the first load fail and shows the error
        // text.
        app.server?.stop()
        val activity = start()
        val empty = activity.findViewById<TextView>(R.id.emptyTextTextView)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(activity.getString(R.string.failedToLoadData), empty.text.toString())

        // A new server with the default data on the same port lets the tap on the error text
        // reload the list, after which the error view is gone.
        app.server = StubServer(StubServer.defaultData(), StubServer.PORT).start()
        empty.performClick()
        app.settle()

        assertEquals(served(year, past = false), activity.listed())
        assertEquals(View.GONE, empty.visibility)
    }

    @Test
    fun anotherSeasonListsThatSeason() {
        val activity = start()
        val spinner = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.yearSpinnerMenu).actionView as Spinner
        val labels = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }
        // The spinner must offer exactly these three seasons, whatever the current year is.
        assertEquals(listOf("2025", "2026", "2027"), labels)

        spinner.setSelection(labels.indexOf((year + 1).toString()))
        app.settle()

        assertEquals(served(year + 1, past = false), activity.listed())
    }
}
