/*
 * Draws the upcoming-race widgets from the grand prix list. computeUpdate gives the instant to
 * draw for. applyUpdate draws in a coroutine and stores the session found in next, which
 * nextUpdateDelay then measures against the current time. scheduleUpdate waits and then broadcasts
 * an update to the widget provider. next reflects a draw only after that coroutine has run.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.f1calendarandremainder.model.widget.UpcomingRaceBasicWidgetProvider
import com.quanoria.android.apps.f1calendarandremainder.model.widget.UpcomingRaceWidgetWorker
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity
import grandprix.GrandPrixHolder
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.RaceEntry
import model.RaceStatus
import model.SessionEntry

/**
 * Shows on every widget the next session of a grand prix that is on, with the time left, as of the
 * instant an update is for; a tap opens the app with the "widget" extra. After drawing, a worker is
 * asked to redraw once that session has started.
 */
@OptIn(ExperimentalTime::class)
class UpcomingRaceWidgetManagerImpl(
    private val context: Context,
    private val grandPrixHolder: GrandPrixHolder,
    val scopeOwner: LifecycleManager,
) : UpcomingRaceWidgetManager {
    /**
     * Names the widget provider, so that every placed widget can be listed.
     */
    private val widgets = ComponentName(context, UpcomingRaceBasicWidgetProvider::class.java)
    /**
     * The race and session last drawn. Null before the first draw, or when no active race has a
     * session still ahead.
     */
    private var next: Pair<RaceEntry, SessionEntry>? = null

    /** The instant to draw for, now; null while no widget is placed. */
    fun computeUpdate(): Instant? =
        Clock.System.now().takeIf { AppWidgetManager.getInstance(context).getAppWidgetIds(widgets).isNotEmpty() }

    fun applyUpdate(update: Instant) {
        scopeOwner.lifecycle.lifecycleScope.launch {
            // Converts to the Instant type the sessions' start times use, through epoch
            // milliseconds, so any sub-millisecond part is lost.
            val after = kotlinx.datetime.Instant.fromEpochMilliseconds(update.toEpochMilliseconds())
            // A failed load counts as no races. The first active race, in list order, that has a
            // session starting after the instant wins, together with its first such session. For
            // example, an active race whose practice has begun but whose qualifying has not yet
            // started shows qualifying.
            next = runCatching { grandPrixHolder.grandPrix() }.getOrDefault(emptyList())
                .filter { it.status == RaceStatus.Active }
                .firstNotNullOfOrNull { race -> race.sessions.firstOrNull { it.start > after }?.let { race to it } }
            val views = RemoteViews(context.packageName, R.layout.widget_upcoming_race)
            // When nothing is found, both values are null. The widget then shows the no-session
            // text, with empty session and time fields.
            val (race, session) = next ?: (null to null)
            views.setTextViewText(R.id.widgetRaceTextView, race?.name ?: context.getString(R.string.noUpcomingSession))
            views.setTextViewText(R.id.widgetSessionTextView, session?.name ?: "")
            // Time left in whole days, hours and minutes, with seconds dropped. For example, 1 day
            // 2 h 30 min 45 s shows 1, 2 and 30.
            views.setTextViewText(R.id.widgetTimeTextView, session?.let {
                (it.start - after).toComponents { days, hours, minutes, _, _ ->
                    context.getString(R.string.widgetTimeLeft, days, hours, minutes)
                }
            } ?: "")
            val open = Intent(context, MainActivity::class.java).putExtra("widget", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Request code 0 with UPDATE_CURRENT reuses one pending intent across draws and
            // replaces its extras.
            views.setOnClickPendingIntent(
                R.id.widgetRoot,
                PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            val manager = AppWidgetManager.getInstance(context)
            manager.updateAppWidget(manager.getAppWidgetIds(widgets), views)
            // REPLACE under one unique name keeps a single worker queued: each draw cancels the
            // one queued before it.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "UpcomingRaceWidgetWorker",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<UpcomingRaceWidgetWorker>().build(),
            )
        }
    }

    /** The time left to the start of the session shown; null while none is shown. */
    fun nextUpdateDelay(): Duration? = next?.second?.let { it.start - kotlinx.datetime.Clock.System.now() }

    /** Redraws the widgets once [delay] has passed. */
    suspend fun scheduleUpdate(delay: Duration) {
        // A zero or negative delay returns at once. The broadcast names the provider explicitly
        // and carries no widget ids.
        delay(delay)
        context.sendBroadcast(
            Intent(context, UpcomingRaceBasicWidgetProvider::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        )
    }
}
