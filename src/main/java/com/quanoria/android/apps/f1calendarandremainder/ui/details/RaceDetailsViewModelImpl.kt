/*
 * Holds the race list and the selected race index for a details screen, loading the list from
 * DataManager and storing the selected race's id in SavedStateHandle. After every load, the
 * selected index is recomputed from that stored id rather than kept as a position. startListening
 * and stopListening add and remove this object as a DataManager listener, so they belong in pairs.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.details

import androidx.lifecycle.SavedStateHandle
import com.quanoria.android.apps.f1calendarandremainder.R
import data.DataManager
import kotlinx.coroutines.flow.MutableStateFlow
import model.GrandPrix

class RaceDetailsViewModelImpl(
    private val stateHandle: SavedStateHandle,
    private val dataManager: DataManager,
) : RaceDetailsViewModel(), DataManager.Listener {

    override val racesState = MutableStateFlow<Result<List<GrandPrix>>?>(null)
    override val selectedIndexState = MutableStateFlow(0)

    override fun loadData() {
        launchCoroutine { reloadRaces() }
    }

    override fun startListening() {
        dataManager.addListener(this)
    }

    override fun reloadData() {
        launchCoroutine { reloadRaces() }
    }

    override fun stopListening() {
        dataManager.removeListener(this)
    }

    override fun errorReloadData() {
        launchCoroutine {
            val data = dataManager.getGrandPrixList(false)
            val exception = data.exceptionOrNull()
            // A failed result is still stored below, so the screen sees the failure as well as the
            // error message.
            if (exception != null) showError(getContext().getString(R.string.failedToLoadDataLong), exception)
            racesState.value = data
            updateSelectedIndex()
        }
    }

    override fun selectRace(index: Int) {
        // If the list is not loaded, failed, or the index is out of range, the stored id stays as
        // it was, but the index is still set.
        val id = racesState.value?.getOrNull()?.getOrNull(index)?.id
        if (id != null) stateHandle["selectedGrandPriId"] = id
        selectedIndexState.value = index
    }

    private suspend fun reloadRaces() {
        racesState.value = dataManager.getGrandPrixList(false)
        updateSelectedIndex()
    }

    // Falls back to the first race when the stored id is not in the loaded list.
    private fun updateSelectedIndex() {
        // Throws if the handle has no "selectedGrandPriId", so it must be set before any load
        // completes; it is read as Number because the stored type may differ from Long.
        val selectedId = requireNotNull(stateHandle.get<Number>("selectedGrandPriId")).toLong()
        // For a failed load getOrNull gives null, so the index becomes 0.
        selectedIndexState.value = racesState.value?.getOrNull()?.indexOfFirst { it.id == selectedId }?.takeIf { it >= 0 } ?: 0
    }

}
