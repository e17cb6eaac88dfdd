/*
 * Holds the details of one race, taken from the saved state, and starts a RaceSelectionJob when a
 * race item is chosen. raceDetails is the result of eo0.w, given viewModelScope, a state seeded
 * with the saved race, and a lambda that passes the current value to detailsSource.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RaceDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    val callbacks: CallbackList,
    val detailsSource: GrandPrixRepository
) : BaseRaceDetailsViewModel() {

    override val events = MutableSharedFlow<Event>()
    override val raceDetails: StateFlow<GrandPrix?>

    init {
        // checkNotNull throws IllegalStateException when the "raceDetails" entry is missing, so
        // the model cannot be built without a race.
        val details = checkNotNull(savedStateHandle.get<GrandPrix>("raceDetails")) {
            "Required value was null."
        }
        val state = MutableStateFlow(details)
        this.raceDetails = eo0.w(viewModelScope, state) { currentDetails ->
            detailsSource.invoke(currentDetails)
        }
    }

    override fun onRaceSelected(adapterItem: RaceItem) {
        launch(RaceSelectionJob(this, adapterItem, null))
    }
}
