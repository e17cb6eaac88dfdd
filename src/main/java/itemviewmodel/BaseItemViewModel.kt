/*
 * Abstract base for a grand prix page's view model; it adds the title mapping and lets
 * non-suspending code emit into shared flows.
 */
package itemviewmodel

import com.quanoria.android.apps.f1calendarandremainder.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import model.GrandPrix
import model.Race
import viewmodel.BaseViewModel

/** One grand prix's page: its sessions, opening one's results, and setting their reminders. */
abstract class BaseItemViewModel : BaseViewModel() {
    /** The results to show: a title and the session with its results. */
    abstract val events: MutableSharedFlow<Pair<String, List<Race>>>
    abstract val raceState: StateFlow<RaceState>

    abstract fun openRace(race: Race)
    abstract fun updateRace(race: Race, isGlobalReminder: Boolean)

    /** Messages to show the user. */
    val messages = MutableSharedFlow<String>()

    class RaceState(val grandPri: GrandPrix, val title: String)

    /**
     * The title is the grandPrixTitle string, filled with the grand prix' title and location.
     */
    fun raceStateMapper(grandPri: GrandPrix) =
        RaceState(grandPri, getContext().getString(R.string.grandPrixTitle, grandPri.title, grandPri.location))

    fun <T> emitEvent(flow: MutableSharedFlow<T>, value: T) {
        // Emitting inside a coroutine lets non-suspending callers post values; messages has no
        // replay or buffer, so values emitted while nothing collects are dropped.
        launchCoroutine { flow.emit(value) }
    }
}
