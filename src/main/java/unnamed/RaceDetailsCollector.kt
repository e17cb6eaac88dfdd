/*
 * A FlowCollector whose emit depends on kind. Kind 0 submits the sessions from the race state to
 * the adapter. Any other kind reads the value as a title with its races and routes to the results
 * screen.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import model.Race

/**
 * A grand prix page's collectors. Kind 0: its state fills the sessions list. Kind 1: an opened
 * session's results are shown.
 */
class RaceDetailsCollector(
    private val fragment: RaceDetailsItemFragment,
    completion: Continuation<*>?,
    private val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The casts are unchecked, so a value of another type throws ClassCastException; emit
            // also reads the binding, so an emission after releaseBinding throws.
            0 -> (fragment.getBinding().recycler.adapter as RaceDetailsAdapter)
                .submitList((value as itemviewmodel.BaseItemViewModel.RaceState).grandPri.races)
            else -> (value as Pair<String, List<Race>>).let { (title, races) -> fragment.routing.toRaceResults(title, races) }
        }
    }
}
