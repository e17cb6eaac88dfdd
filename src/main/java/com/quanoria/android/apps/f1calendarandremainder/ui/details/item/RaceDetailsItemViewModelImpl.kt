/*
 * Shows the races of one Grand Prix taken from saved state, and handles opening a race and
 * changing its reminder. grandPriState is the source that raceState is mapped from. updateRace
 * saves the changed race through DataManager and, only on success, replaces grandPriState.
 * openRace loads the race's details and emits them with a heading as an event.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.details.item

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quanoria.android.apps.f1calendarandremainder.R
import data.DataManager
import flowutil.mapState
import format.RaceFormatter
import itemviewmodel.BaseItemViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import model.GrandPrix
import model.Race

class RaceDetailsItemViewModelImpl(
    savedStateHandle: SavedStateHandle,
    private val formatter: RaceFormatter,
    private val dataManager: DataManager,
) : BaseItemViewModel() {

    /**
     * Each event pairs a heading "<title> - <formatted race name>" with the race list from
     * loadRaceDetails.
     */
    override val events = MutableSharedFlow<Pair<String, List<Race>>>()
    /** Throws when the handle lacks "grandPri"; a stored reminder update takes its place. */
    private val grandPriState = MutableStateFlow(requireNotNull(savedStateHandle.get<GrandPrix>("grandPri")))
    override val raceState = mapState(viewModelScope, grandPriState) { raceStateMapper(it) }

    override fun openRace(race: Race) {
        launchCoroutine {
            val grandPri = raceState.value.grandPri
            // Emitted only on success; a failure shows an error instead.
            dataManager.loadRaceDetails(grandPri, race.id).onSuccess { events.emit(raceState.value.title + " - " + formatter.format(race).name to it)
            }.onFailure {
                showError(getString(R.string.failedToLoadDataLong), it)
            }
        }
    }

    override fun updateRace(race: Race, isGlobalReminder: Boolean) {
        launchCoroutine {
            val grandPri = raceState.value.grandPri
            val data: List<GrandPrix>
            // A global reminder replaces the race with the same id in every Grand Prix of a
            // freshly loaded list; otherwise only this Grand Prix's copy is changed.
            if (isGlobalReminder) {
                val result = dataManager.getGrandPrixList(false)
                val exception = result.exceptionOrNull()
                if (exception != null) {
                    showError(getString(R.string.unknownError), exception)
                    // A load failure saves nothing and leaves the state unchanged.
                    return@launchCoroutine
                }
                data = result.getOrThrow().map { gp -> gp.copy(races = gp.races.map { r -> if (race.id == r.id) race else r }) }
            } else {
                data = listOf(grandPri.copy(races = grandPri.races.map { r -> if (race.id == r.id) race else r }))
            }

            dataManager.updateGrandPrix(data).onSuccess {
                // first throws if this Grand Prix's id is not in the saved list, so a global
                // update needs the loaded list to contain it.
                grandPriState.value = data.first { it.id == grandPri.id }
                emitEvent(messages, getContext().getString(R.string.notificationSetSuccessfully))
            }.onFailure {
                showError(getContext().getString(R.string.failedToSetNotification), it)
            }
        }
    }
}
