/*
 * Tests the reminder chain against the stub server's season files: alarms stored in the database,
 * the receiver that runs when an alarm fires, the receiver that runs at boot, and the worker that
 * refreshes the calendar. Helpers read session start times straight from the JSON files, so each
 * expected trigger time is a session start minus the reminder's minutes. Every test inserts
 * alarms, triggers a receiver or the worker, settles the app's background work, and then reads the
 * next alarm scheduled on the shadow AlarmManager.
 */
package com.quanoria.android.apps.f1calendarandremainder

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.quanoria.android.apps.AppRule
import com.quanoria.android.apps.f1calendarandremainder.model.service.AutoStart
import com.quanoria.android.apps.f1calendarandremainder.model.service.NotificationSender
import com.quanoria.android.apps.f1calendarandremainder.model.service.NotificationUpdateWorker
import java.io.File
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Alarm

@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    @get:Rule
    val app = AppRule()

    private val context = ApplicationProvider.getApplicationContext<App>()
    private val component get() = context.generatedComponent()
    /**
     * A getter, so every read fetches the shadow of the current AlarmManager instead of holding
     * one from construction.
     */
    private val alarmManager get() = shadowOf(context.getSystemService(AlarmManager::class.java))
    /**
     * Taken from the device clock; the tests use this year and the next, so the stub data needs
     * season files for both.
     */
    private val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)

    /**
     * Returns the races array of one season file; data defaults to the checked-in stub data, while
     * tests that edit files pass the copy the server reads.
     */
    private fun calendar(season: Int, data: File = File("stubs/server/data")) =
        JSONObject(File(data, "seasons/$season.json").readText()).getJSONArray("races")

    /** The start of session [kind] of grand prix [index] of [season], in epoch milliseconds. */
    private fun start(season: Int, index: Int, kind: String, data: File = File("stubs/server/data")): Long {
        val sessions = calendar(season, data).getJSONObject(index).getJSONArray("sessions")
        // Picks the first session whose id equals kind; if the grand prix has none, first throws
        // and the test fails.
        return (0 until sessions.length()).map { sessions.getJSONObject(it) }.first { it.getString("id") == kind }
            .getString("start").let { Instant.parse(it).toEpochMilli() }
    }

    private fun remind(season: Int, index: Int, kind: String, minutes: Int) = runBlocking(Dispatchers.IO) {
        val id = calendar(season).getJSONObject(index).getLong("id")
        // The first constructor argument is built as id * 100 + index, e.g. race id 7 at index 2
        // gives 702, which keeps (id, index) pairs apart while index stays below 100.
        component.database.getAlarmDao().insert(listOf(Alarm(id * 100 + index, id, minutes, kind)))
    }

    @Test
    fun aFiredAlarmPostsItsNotificationAndArmsTheNextReminder() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The assertion below expects next year's qualifying, so this year's first race must
        // already be past; only the second reminder lies ahead to be armed.
        remind(year, 0, "race", 15)
        remind(year + 1, 1, "qualifying", 60)

        NotificationSender().onReceive(context, Intent().putExtra("title", "Australian Grand Prix").putExtra("description", "Race starts in 15 minutes"))
        // Waits for the background work the receiver started before notifications and alarms are
        // read.
        app.settle()

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Australian Grand Prix", shadowOf(posted).contentTitle)
        assertEquals("Race starts in 15 minutes", shadowOf(posted).contentText)
        // Expected trigger is the qualifying start minus 60 × 60 000 = 3 600 000 ms, i.e. one hour
        // earlier.
        assertEquals(start(year + 1, 1, "qualifying") - 60 * 60_000, alarmManager.peekNextScheduledAlarm()!!.triggerAtMs)
    }

    @Test
    fun bootArmsTheEarliestReminderAhead() {
        remind(year + 1, 3, "race", 0)
        remind(year + 1, 2, "race", 15)
        remind(year, 0, "race", 15)

        // Boot should arm only the earliest trigger ahead: next year's grand prix 2 minus 15
        // minutes comes before grand prix 3 at 0 minutes, and this year's first race is past.
        AutoStart().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        app.settle()

        assertEquals(start(year + 1, 2, "race") - 15 * 60_000, alarmManager.peekNextScheduledAlarm()!!.triggerAtMs)
    }

    @Test
    fun theWorkerReschedulesOnlyWhenTheSessionTimesChanged() {
        // The server reads from a copy so the season file can be edited mid-test; data is that
        // copy's directory and is passed to start() so expectations follow the edits.
        val data = app.serveCopyOfData()
        remind(year + 1, 0, "race", 15)
        // Built with the component's worker factory so the worker is created with its injected
        // dependencies, and reused across all three runs.
        val worker = TestListenableWorkerBuilder.from(context, NotificationUpdateWorker::class.java)
            .setWorkerFactory(component.workerFactory).build()

        // First run arms the reminder from the served start: race start minus 15 × 60 000 = 900
        // 000 ms.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertEquals(start(year + 1, 0, "race", data) - 15 * 60_000, alarmManager.peekNextScheduledAlarm()!!.triggerAtMs)

        // Nothing changed: the alarms are left alone, so one taken away stays away.
        context.getSystemService(AlarmManager::class.java).cancel(alarmManager.peekNextScheduledAlarm()!!.operation)
        runBlocking { worker.doWork() }
        // Null proves the second run, with unchanged times, re-armed nothing.
        assertNull(alarmManager.peekNextScheduledAlarm())

        // The race moved a day later: the alarm follows it.
        val season = File(data, "seasons/${year + 1}.json")
        val first = calendar(year + 1, data).getJSONObject(0).getJSONArray("sessions")
        val race = (0 until first.length()).map { first.getJSONObject(it) }.first { it.getString("id") == "race" }
        // 86 400 seconds is one day, kept in Instant's ISO text form so it matches how the file
        // stores starts.
        val moved = Instant.parse(race.getString("start")).plusSeconds(86_400).toString()
        // replace changes every occurrence of the old start text, so any other session with the
        // identical start would move as well.
        season.writeText(season.readText().replace(race.getString("start"), moved))
        runBlocking { worker.doWork() }
        assertEquals(Instant.parse(moved).toEpochMilli() - 15 * 60_000, alarmManager.peekNextScheduledAlarm()!!.triggerAtMs)
    }
}
