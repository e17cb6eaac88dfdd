/*
 * Abstract results view model: subclasses provide the events, the results state and team opening,
 * and this class adds only aliases.
 */
package resultview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import model.RaceResult
import model.Driver

/** A session's results screen: its finishing order, and a driver's team to open. */
abstract class RaceResultViewModel : viewmodel.BaseViewModel() {
    abstract val events: MutableSharedFlow<Any?>
    abstract val raceDetailsState: StateFlow<List<RaceResult>>

    abstract fun openTeamDetails(driver: Driver)

    /**
     * The same flow as raceDetailsState, under another name.
     */
    val raceDetails: StateFlow<List<RaceResult>>
        get() = raceDetailsState

    /**
     * Exposes BaseViewModel's launchCoroutine to code that holds this view model.
     */
    fun launchInScope(block: suspend CoroutineScope.() -> Unit) = launchCoroutine(block)
}
