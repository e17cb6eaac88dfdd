/*
 * Collects notification and calendar statistics as named values. The weekends, current-year and
 * calendar-event reads turn failures into null values rather than aborting the map.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationStatsLoader(
    val config: UserPreferences,
    val source: EventSource,
    val dispatchers: AuthRepository,
    val calendarConfig: CalendarSyncObserver
) : SessionReminderEngine {
    override suspend fun load(): Map<String, Any?> {
        return buildList<Pair<String, Any?>> {
            // A failed fetch leaves weekends null, so NumberOfNotifications becomes null rather
            // than zero.
            val weekends = runCatching {
                source.weekends.fetch(false)
            }.getOrNull()

            add(
                "NotificationConfig" to NotificationConfigs.entry(dispatchers.notificationSettings())
            )

            add(
                "CountdownRaceTypes" to NotificationConfigs.raceTypes(dispatchers.notificationSettings())
            )

            // Two weekends whose sessions hold 2, 3 and 1 notification times give 6.
            val count = weekends?.sumOf {
                it.sessions.sumOf { session -> session.notificationTimes.size }
            }

            add(
                "NumberOfNotifications" to count
            )

            add(
                "CurrentYear" to runCatching {
                    source.currentYear.fetch(false)
                }.getOrNull()
            )

            val events = calendarConfig.events().getOrNull()

            // Each entry's items are read off the main thread
            add(
                "CalendarEventsCount" to events?.associate {
                    // Keys are event names, so entries sharing a name keep only the last count.
                    it.name to withContext(Dispatchers.IO) { calendarConfig.eventsIn(it) }.size
                }
            )

        }.toMap()
    }
}
