/*
 * Checks the teams tab against the stub server: the team list in served order, a team's drivers, a
 * driver's results and the step from a result to its race, plus the retry view when the server is
 * down. served fetches the same JSON endpoints over HTTP from the local stub port, so each
 * expectation reads what the stub answers for the current season.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.AppRule
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import unnamed.DriverResultsAdapter
import unnamed.TeamListAdapter

@RunWith(RobolectricTestRunner::class)
class TeamsTest {
    @get:Rule
    val app = AppRule()

    private val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)

    /**
     * A blocking HTTP read of the stub server's answer on the test thread, used only to build
     * expected values.
     */
    private fun served(path: String) = JSONObject(URL("http://127.0.0.1:${StubServer.PORT}/$path").readText())

    private fun openTeams() = app.startApp(R.id.teamFragment)

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun teamsInStandingsOrderThenATeamThenADriver() {
        val activity = openTeams()
        val teams = served("api/teams?season=$year").getJSONArray("teams")
        assertEquals("Teams", activity.supportActionBar?.title)
        assertEquals((0 until teams.length()).map { teams.getJSONObject(it).getString("name") },
            (activity.list().adapter as TeamListAdapter).currentList.map { it.name })

        activity.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.settle()
        val drivers = teams.getJSONObject(0).getJSONArray("drivers")
        val rows = activity.list()
        // Drivers are compared through the name views of the rows on screen rather than an adapter
        // list, so every driver row of the team must be laid out.
        assertEquals((0 until drivers.length()).map { drivers.getJSONObject(it).getString("name") },
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.driverNameTextView).text.toString() })

        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.settle()
        assertEquals("Driver", activity.supportActionBar?.title)
        val driver = drivers.getJSONObject(0).getLong("id")
        val results = served("api/drivers/details?season=$year&driver=$driver").getJSONObject("driver").getJSONArray("results")
        // Results must keep the server's order, compared by finishing position.
        assertEquals((0 until results.length()).map { results.getJSONObject(it).getInt("position") },
            (activity.list().adapter as DriverResultsAdapter).currentList.map { it.position })
        // A row names its session as the calendar does, not by the server's id.
        assertEquals("Practice 1", activity.list().getChildAt(0).findViewById<TextView>(R.id.teamNameTextView).text.toString())

        // Tapping a result must show a dialog with the message "Ad", while the action bar already
        // reads "Race details".
        activity.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.settle()
        assertEquals("Ad", shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).message)
        assertEquals("Race details", activity.supportActionBar?.title)
    }

    @Test
    fun aServerErrorShowsTheRetryViewAndRetryLoads() {
        app.server?.stop()
        val activity = openTeams()
        val retry = activity.findViewById<TextView>(R.id.emptyTextTextView)
        assertEquals(View.VISIBLE, retry.visibility)

        // A new server on the same port with the default data lets the retry load succeed, after
        // which the retry view is gone.
        app.server = StubServer(StubServer.defaultData(), StubServer.PORT).start()
        retry.performClick()
        app.settle()

        assertEquals(View.GONE, retry.visibility)
        assertEquals(served("api/teams?season=$year").getJSONArray("teams").length(),
            (activity.list().adapter as TeamListAdapter).currentList.size)
    }
}
