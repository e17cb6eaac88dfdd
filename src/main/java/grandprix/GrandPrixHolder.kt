/*
 * Caches the flattened calendars of every season in memory: the first read loads them, and refresh
 * replaces them and reports whether they changed.
 */
package grandprix

import data.DataManager
import model.RaceEntry

/** The grand prix of every season the server has, which the reminders are timed from. */
class GrandPrixHolder(private val dataManager: DataManager) {
    private var grandPrix: List<RaceEntry>? = null

    suspend fun grandPrix(): List<RaceEntry> = grandPrix ?: run {
        refresh()
        grandPrix.orEmpty()
    }

    /** Loads them again; true when anything differs from what was held. */
    suspend fun refresh(): Boolean {
        // Any failed season or calendar load throws here and leaves the held list as it was.
        val loaded = dataManager.loadSeasons().getOrThrow().flatMap { dataManager.loadCalendar(it).getOrThrow() }
        return (loaded != grandPrix).also { grandPrix = loaded }
    }
}
