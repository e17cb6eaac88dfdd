/*
 * Pure mapping functions for the Races tab. They turn the loaded RaceEntry lists and the chosen
 * RaceMode into rows and available modes, and the next race and session into a countdown. Only
 * past-ness and the countdown depend on the current clock, so the same inputs otherwise give the
 * same output.
 */
package frontview

import helper.DataHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.Clock
import model.RaceEntry
import model.RaceMode
import model.RaceStatus
import model.SessionEntry
import state.CountdownState
import state.RaceItemState

/** A grand prix is past once its last session has started. */
private fun RaceEntry.isPast() = sessions.lastOrNull()?.let { it.start < Clock.System.now() } ?: false

/** The first load of the Races tab. */
fun loadCoroutine(viewModel: FrontViewModel): suspend CoroutineScope.() -> Unit = { viewModel.errorReloadData() }

/** The countdown, recomputed on every tick and on every change of the next session. */
class CountdownMapper(private val viewModel: FrontViewModel) :
    suspend (Unit, Pair<RaceEntry, SessionEntry>?) -> CountdownState {
    private val helper = DataHelper()

    /**
     * [tick] carries no data; the result depends only on [next] and the clock.
     */
    override suspend fun invoke(tick: Unit, next: Pair<RaceEntry, SessionEntry>?) = helper.toCountdownState(next)
}

/** The races of the chosen mode, in calendar order, as rows. */
class RaceListMapper(private val viewModel: FrontViewModel) :
    (Result<List<RaceEntry>>?, RaceMode) -> Result<List<RaceItemState>> {
    /**
     * A null list (nothing loaded yet) counts as an empty success, and a failure passes through
     * Result.map untouched.
     */
    override fun invoke(races: Result<List<RaceEntry>>?, mode: RaceMode): Result<List<RaceItemState>> =
        (races ?: Result.success(emptyList())).map { list ->
            val format = SimpleDateFormat("d MMM", Locale.getDefault())
            // A race with no sessions is never past, so it lists under Upcoming.
            list.filter { it.isPast() == (mode == RaceMode.Past) }.map { race ->
                val first = race.sessions.firstOrNull()?.start?.toEpochMilliseconds()
                val last = race.sessions.lastOrNull()?.start?.toEpochMilliseconds()
                // Example: first session on 5 July and last on 7 July give "5 Jul – 7 Jul" in an
                // English locale; a race without sessions gets an empty string.
                RaceItemState(
                    identifier = race.id,
                    round = race.round,
                    name = race.name,
                    location = race.location,
                    dates = if (first == null || last == null) "" else format.format(Date(first)) + " – " + format.format(Date(last)),
                    cancelled = race.status == RaceStatus.Cancelled,
                )
            }
        }
}

/** The modes that have races to list. */
object RaceModesMapper : (Result<List<RaceEntry>>?) -> Set<RaceMode> {
    /**
     * A failed or null load gives an empty set; one past race and one upcoming race give both
     * modes.
     */
    override fun invoke(races: Result<List<RaceEntry>>?): Set<RaceMode> =
        races?.getOrNull().orEmpty().map { if (it.isPast()) RaceMode.Past else RaceMode.Upcoming }.toSet()
}
