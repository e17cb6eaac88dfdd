/*
 * Flattens the results of each session in the given list, in order; anything other than a List of
 * Race throws ClassCastException.
 */
package resultview

import model.Race
import model.RaceResult

/** The results of the sessions that the results screen was opened with. */
class RaceResultStateProvider(private val viewModel: RaceResultViewModel) : (Any) -> List<RaceResult> {
    override fun invoke(raceDetails: Any): List<RaceResult> = (raceDetails as List<*>).flatMap { (it as Race).results }
}
