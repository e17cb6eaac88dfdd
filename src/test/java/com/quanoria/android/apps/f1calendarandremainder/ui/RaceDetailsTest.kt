/*
 * Drives the app under Robolectric through the race-details screens: opening a grand prix from the
 * races list, swiping between grand prix in the pager, setting race reminders in the reminder
 * dialog, and the older detailed screen built from intent extras. Each test starts the app through
 * the AppRule, clicks views found by id, and calls settle after every click or scroll before it
 * looks up the views that step produced. Expected values are read from the season JSON files under
 * stubs/server/data, so the assertions follow the data rather than fixed dates. The reminder tests
 * then read the stored alarms back from the app's database and the scheduled alarm from the shadow
 * AlarmManager.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui

import android.app.AlarmManager
import android.content.Context
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.quanoria.android.apps.AppRule
import com.quanoria.android.apps.f1calendarandremainder.App
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.FrontFragmentAdapter
import unnamed.RaceDetailsPagerAdapter

@RunWith(RobolectricTestRunner::class)
class RaceDetailsTest {
    @get:Rule
    val app = AppRule()

    /**
     * Switches the list to past races and taps the row at index. The scroll comes first because a
     * RecyclerView holds view holders only for rows that are laid out, so
     * findViewHolderForAdapterPosition returns null for an off-screen index and the !! would
     * throw.
     */
    private fun openPastRace(index: Int): MainActivity {
        val activity = app.startApp()
        activity.findViewById<View>(R.id.toggleButtonPastRaces).performClick()
        app.settle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(index)
        app.settle()
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        app.settle()
        return activity
    }

    /** Opens next season's first grand prix, all of whose sessions lie ahead, and its race's reminder dialog. */
    private fun openReminderOfNextSeasonsFirstRace(): MainActivity {
        val activity = app.startApp()
        val spinner = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
            .findItem(R.id.yearSpinnerMenu).actionView as android.widget.Spinner
        // Selects the spinner entry whose label equals next year as text, for example "2027" when
        // the clock reads 2026. first throws NoSuchElementException if that season is not offered.
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == (year + 1).toString() })
        app.settle()
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.settle()
        val page = activity.findViewById<ViewPager2>(R.id.pager).findViewById<RecyclerView>(R.id.recycler)
        // Finds the race session among the details rows by its id, then scrolls to it so that its
        // view holder exists before its reminder button is clicked.
        val race = (page.adapter as unnamed.RaceDetailsAdapter).currentList.indexOfFirst { it.id == "race" }
        page.scrollToPosition(race)
        app.settle()
        page.findViewHolderForAdapterPosition(race)!!.itemView.findViewById<View>(R.id.reminderButton).performClick()
        app.settle()
        return activity
    }

    /**
     * Fills in the reminder dialog that the last click opened: it checks the radio button at
     * offsetIndex among the group's children, sets the apply-to-all box and confirms. The tests
     * below expect index 2 to store 15 and index 3 to store 60.
     */
    private fun answer(offsetIndex: Int, everyGrandPrix: Boolean) {
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val offsets = dialog.findViewById<RadioGroup>(R.id.reminderOffsets)!!
        offsets.check(offsets.getChildAt(offsetIndex).id)
        dialog.findViewById<android.widget.CheckBox>(R.id.applyToAll)!!.isChecked = everyGrandPrix
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
    }

    /**
     * Current calendar year from the device clock; the season files are named by year, so the
     * tests pick this year's or next year's file from it.
     */
    private val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)

    /**
     * Runs the alarm DAO query on the IO dispatcher and blocks the test thread until every stored
     * alarm has been read back.
     */
    private fun alarms() = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
        (ApplicationProvider.getApplicationContext<App>()).generatedComponent().database.getAlarmDao().getAll()
    }

    /**
     * Start of the race session of the grandPrix-th entry in a season file, in epoch milliseconds
     * parsed from its ISO-8601 start. The assertion below subtracts the offset in milliseconds: 15
     * × 60 000 = 900 000 ms for a 15-minute reminder.
     */
    private fun raceStart(season: Int, grandPrix: Int) = org.json.JSONObject(java.io.File("stubs/server/data/seasons/$season.json").readText())
        .getJSONArray("races").getJSONObject(grandPrix).getJSONArray("sessions").let { sessions ->
            (0 until sessions.length()).map { sessions.getJSONObject(it) }.first { it.getString("id") == "race" }
        }.getString("start").let { java.time.Instant.parse(it).toEpochMilli() }

    @Test
    fun aReminderIsStoredAndItsAlarmArmedAtTheSessionLessTheOffset() {
        openReminderOfNextSeasonsFirstRace()
        answer(offsetIndex = 2, everyGrandPrix = false)

        val stored = alarms()
        assertEquals(1, stored.size)
        // Exactly one reminder is stored, for the race session only, with 15 kept in
        // notifications.
        assertEquals(listOf("race" to 15), stored.map { it.raceType to it.notifications })
        val context = ApplicationProvider.getApplicationContext<Context>()
        // peekNextScheduledAlarm returns the earliest pending alarm; with one reminder stored,
        // that alarm is this reminder's.
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(raceStart(year + 1, 0) - 15 * 60_000, alarm.triggerAtMs)
    }

    @Test
    fun aReminderForEveryGrandPrixStoresOneForEach() {
        openReminderOfNextSeasonsFirstRace()
        answer(offsetIndex = 3, everyGrandPrix = true)

        // With every grand prix chosen, there must be as many rows as races in the file, every row
        // must carry the same race-and-60 pair, and no two rows may share a grand prix id.
        val races = org.json.JSONObject(java.io.File("stubs/server/data/seasons/${year + 1}.json").readText()).getJSONArray("races")
        val stored = alarms()
        assertEquals(races.length(), stored.size)
        assertEquals(setOf("race" to 60), stored.map { it.raceType to it.notifications }.toSet())
        assertEquals(races.length(), stored.map { it.grandPriId }.toSet().size)
    }

    @Test
    fun theThirdOpeningAsksForTheRecommendation() {
        // The counter sits in the recommendation preferences. Openings 0 and 1 must leave it at 1
        // and 2, and the third opening, index 2, must reset it to 0.
        val preferences = unnamed.RecommendationManager().preferences
        repeat(3) { opening ->
            val activity = openPastRace(0)
            val count = preferences.snapshot()[unnamed.RecommendationManager.appOpenCountKey]
            assertEquals(if (opening < 2) opening + 1 else 0, count)
            // Finishing the activity lets the next round start the app again through startApp.
            activity.finish()
        }
    }

    @Test
    fun aTappedRaceOpensItsDetailsAndSwipingShowsTheNext() {
        // In the stub data the second past grand prix is the Chinese one, and the pager must open
        // on it.
        val activity = openPastRace(1)
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        val adapter = pager.adapter as RaceDetailsPagerAdapter
        assertEquals("Chinese Grand Prix", adapter.grandPrix[pager.currentItem].title)

        // With smoothScroll false the pager jumps straight to the next page, so a single settle is
        // enough before the title is read.
        pager.setCurrentItem(pager.currentItem + 1, false)
        app.settle()
        assertEquals("Japanese Grand Prix", adapter.grandPrix[pager.currentItem].title)
    }

    @Test
    fun theOlderDetailedScreenShowsThePagerFromItsExtrasWithItsBanner() {
        // Two grand prix are passed in the intent as a parcelable list, and selectedItem 1 must
        // open the pager on the second, British one.
        val grandPrix = arrayListOf(
            model.GrandPrix(1, "Monaco Grand Prix", "Monaco", listOf(model.Race("race", "Race", 0, null))),
            model.GrandPrix(2, "British Grand Prix", "Silverstone", listOf(model.Race("race", "Race", 0, 15))),
        )
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), com.quanoria.android.apps.f1calendarandremainder.ui.detailed.DetailedActivity::class.java)
            .putParcelableArrayListExtra("raceList", grandPrix).putExtra("selectedItem", 1)
        val activity = Robolectric.buildActivity(com.quanoria.android.apps.f1calendarandremainder.ui.detailed.DetailedActivity::class.java, intent).setup().get()

        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        assertEquals(1, pager.currentItem)
        assertEquals("British Grand Prix", pager.adapter!!.getPageTitle(1))
        // The banner counts as shown when adContainer holds exactly one child view.
        assertEquals(1, activity.findViewById<android.view.ViewGroup>(R.id.adContainer).childCount)
    }
}
