/*
 * Tests the drivers screen against the stub server. The listed points must match the server's
 * drivers endpoint in the same order. After the results file is rewritten, a refresh must show the
 * new standings, and tapping a row must navigate to the race details destination. Expected values
 * are fetched over HTTP from the running server, so the screen is compared with what the server
 * computes rather than with fixed numbers.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.AppRule
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity
import java.io.File
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import unnamed.DriverDetailAdapter

@RunWith(RobolectricTestRunner::class)
class DriversTest {
    @get:Rule
    val app = AppRule()

    private val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)

    /**
     * Fetches the current year's drivers over HTTP on the test thread and keeps only their points,
     * in the server's order.
     */
    private fun servedPoints() = JSONObject(URL("http://127.0.0.1:${StubServer.PORT}/api/drivers?season=$year").readText())
        .getJSONArray("drivers").let { drivers -> (0 until drivers.length()).map { drivers.getJSONObject(it).getInt("points") } }

    private fun openDrivers() = app.startApp(R.id.driverFragment)

    /**
     * currentList is the list the adapter last accepted, so after settling it reflects what the
     * screen shows.
     */
    private fun MainActivity.listed() =
        (findViewById<RecyclerView>(R.id.recyclerView).adapter as DriverDetailAdapter).currentList

    @Test
    fun driversInStandingsOrderWithTheirPointsAndARefreshShowsNewResults() {
        // The server answers from a copy of the data, whose results change during the test.
        val data = app.serveCopyOfData()

        val activity = openDrivers()
        assertEquals(servedPoints(), activity.listed().map { it.driver.points.toInt() })
        val leader = activity.listed().first().driver.name

        val results = File(data, "results/$year.json")
        val json = JSONObject(results.readText())
        val races = json.getJSONObject("results")
        // Reverses each race's finishing order, e.g. [A, B, C] becomes [C, B, A]; optJSONArray
        // returns null for entries without a "race" array, and those are left alone.
        races.keys().forEach { races.getJSONObject(it).optJSONArray("race")?.let { order ->
            val reversed = (0 until order.length()).map { order.get(it) }.reversed()
            races.getJSONObject(it).put("race", org.json.JSONArray(reversed))
        } }
        results.writeText(json.toString())
        // Reaches DriverFragment as the first child of the primary navigation fragment and calls
        // its view model's refresh directly instead of performing a swipe.
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()
            .let { (it as com.quanoria.android.apps.f1calendarandremainder.ui.driver.DriverFragment).viewModel.onPullToRefresh() }
        app.settle()

        assertEquals(servedPoints(), activity.listed().map { it.driver.points.toInt() })
        // With every finishing order reversed, the previous leader should no longer top the
        // standings.
        assertNotEquals(leader, activity.listed().first().driver.name)
    }

    @Test
    fun aTappedDriverOpensTheScreenTheCodeNames() {
        val activity = openDrivers()
        // Clicks the first laid-out row; findViewHolderForAdapterPosition is null if that row is
        // not attached.
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.settle()

        assertEquals(R.id.raceDetailsFragment, activity.findNavController(R.id.fragmentContainer).currentDestination?.id)
    }
}
