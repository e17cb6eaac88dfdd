/*
 * Keeps one alarm armed for the soonest reminder. Stored alarms are joined with the held grand
 * prix by id and session kind, and each becomes a fire time. The earliest fire time still in the
 * future goes into a broadcast to NotificationSender. Every run replaces or cancels that single
 * alarm, so it must run again after reminders or calendars change.
 */
package scheduling

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.model.service.NotificationSender
import grandprix.GrandPrixHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import unnamed.AlarmDao
import kotlin.time.Duration.Companion.minutes

/** Arms one alarm: the earliest stored reminder still ahead, delivered to NotificationSender. */
class RaceCheckerImpl(
    private val context: Context,
    private val alarmDao: AlarmDao,
    private val grandPrixHolder: GrandPrixHolder,
    private val scope: CoroutineScope,
) : RaceChecker {
    fun scheduleNext() {
        // Fire-and-forget entry point: runCatching drops any failure, such as a failed calendar
        // load, and leaves the previous alarm in place.
        scope.launch { runCatching { updateNotifications() } }
    }

    override suspend fun updateNotifications() {
        val alarms = withContext(Dispatchers.IO) { alarmDao.getAll() }
        val grandPrix = grandPrixHolder.grandPrix()
        val now = Clock.System.now()
        val next = alarms.mapNotNull { alarm ->
            val race = grandPrix.firstOrNull { it.id.toLong() == alarm.grandPriId } ?: return@mapNotNull null
            val session = race.sessions.firstOrNull { it.id == alarm.raceType } ?: return@mapNotNull null
            // Example: a session at 14:00 with 30 reminder minutes fires at 13:30; if it is
            // already 13:40, this alarm is skipped.
            val time = session.start - alarm.notifications.minutes
            if (time > now) Triple(time, race, session to alarm.notifications) else null
        }.minByOrNull { it.first }

        val alarmManager = context.getSystemService(AlarmManager::class.java)
        val intent = Intent(context, NotificationSender::class.java)
        // Request code 0 with the same target means one PendingIntent overall; FLAG_NO_CREATE only
        // looks up an existing one, so nothing is created just to cancel it.
        if (next == null) {
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
                ?.let { alarmManager.cancel(it) }
            return
        }
        val (time, race, reminder) = next
        intent.putExtra("title", race.name)
            .putExtra("description", context.getString(R.string.reminderDescription, reminder.first.name, reminder.second))
        // FLAG_UPDATE_CURRENT writes this run's title and description into that one PendingIntent.
        val pending = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Before Android 12, exact alarms need no grant; from Android 12 on, without the grant the
        // alarm is inexact and may fire later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time.toEpochMilliseconds(), pending)
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time.toEpochMilliseconds(), pending)
        }
    }
}
