/*
 * Loads a season's races with their sessions, and pushes one race's details into a view model.
 * Sessions are grouped by race id and attached to the matching race.
 */
package unnamed

import com.quanoria.android.apps.f1calendarandremainder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Both fetches start before either is awaited, so they run concurrently; a race with no session
 * rows gets an empty list.
 */
suspend fun CoroutineScope.loadRaces(source: EventSource, year: Int): List<Race> {
    val sessionRows = async { source.sessionRows(year) }
    val raceRows = async { source.raceRows(year) }

    // Sessions grouped by the id of the race they belong to
    val sessionsByRace = sessionRows.await()
        .groupBy { it.raceId }
        .mapValues { (_, rows) ->
            rows.map {
                Session(it.details.id, it.details.name, it.details.shortName, it.label, year, it.value)
            }
        }

    return raceRows.await().map {
        Race(it.id, it.name, it.detail, year, sessionsByRace[it.id] ?: emptyList())
    }
}

suspend fun loadRaceDetails(viewModel: RaceDetailsViewModel, race: Race) {
    runCatching {
        // getOrThrow turns a failed result into an exception, so one onFailure handler covers both
        // loading and emitting.
        viewModel.raceDetails.emit(viewModel.source.loadDetails(race).getOrThrow())
    }.onFailure {
        viewModel.showError(viewModel.getString(R.string.failedToLoadDataLong), it)
    }
}
