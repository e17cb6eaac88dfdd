/*
 * Checks the session-results screen: each test opens the first past grand prix, taps one of its
 * sessions and then inspects either the results list or the error dialog that follows. The
 * expected order of drivers comes from this season's results file, under the key formed by the
 * season followed by "01", for example "202601".
 */
package com.quanoria.android.apps.f1calendarandremainder.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quanoria.android.apps.AppRule
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.RaceDetailsAdapter
import unnamed.RaceResultsAdapter

@RunWith(RobolectricTestRunner::class)
class RaceResultsTest {
    @get:Rule
    val app = AppRule()

    /** Opens the first grand prix of the season's past ones and taps its session [kind]. */
    private fun openSession(kind: String): MainActivity {
        val activity = app.startApp()
        activity.findViewById<View>(R.id.toggleButtonPastRaces).performClick()
        app.settle()
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.settle()
        val page = activity.findViewById<ViewPager2>(R.id.pager).findViewById<RecyclerView>(R.id.recycler)
        // The session row is found by its id among the details rows and scrolled into view so that
        // its view holder exists before it is clicked.
        val index = (page.adapter as RaceDetailsAdapter).currentList.indexOfFirst { it.id == kind }
        page.scrollToPosition(index)
        app.settle()
        page.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        app.settle()
        return activity
    }

    private val season = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)

    @Test
    fun aSessionsResultsListItsDriversInFinishingOrder() {
        val activity = openSession("race")

        val order = JSONObject(File("stubs/server/data/results/$season.json").readText())
            .getJSONObject("results").getJSONObject("${season}01").getJSONArray("race")
        val results = (activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as RaceResultsAdapter).currentList
        // Driver ids must appear in the same order the file lists them, and the top three must
        // carry 25, 18 and 15 points.
        assertEquals((0 until order.length()).map { order.getLong(it) }, results.map { it.driver.id })
        assertEquals(listOf(25, 18, 15), results.take(3).map { it.points })
        assertEquals("Australian Grand Prix, Melbourne - Race", activity.supportActionBar?.title)
    }

    @Test
    fun aSessionWithoutResultsShowsTheLoadError() {
        // The practice1 results are removed only in the copy that serveCopyOfData returns, and
        // that copy is written back before the app starts. Opening that session must then fail.
        val file = File(app.serveCopyOfData(), "results/$season.json")
        val json = JSONObject(file.readText())
        json.getJSONObject("results").getJSONObject("${season}01").remove("practice1")
        file.writeText(json.toString())
        openSession("practice1")

        // The failure shows as a dialog whose title carries the long load-error text.
        val dialog = ShadowDialog.getLatestDialog()!!
        assertEquals(
            dialog.context.getString(R.string.failedToLoadDataLong),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString()
        )
    }
}
